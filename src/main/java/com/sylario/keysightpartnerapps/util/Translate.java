package com.sylario.keysightpartnerapps.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.Toast;

import com.sylario.keysightpartnerapps.model.other.PartnerCMS;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;
import com.sylario.keysightpartnerapps.widget.KPAEditText;
import com.sylario.keysightpartnerapps.widget.KPATextView;
import com.rey.material.widget.CheckBox;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper that translates texts using the language columns of translation.csv.
 */
public class Translate {
    /**
     * Created lazily on the first getInstance call. appAssets and appContext must be set before
     * that call, because the constructor reads them.
     */
    private static Translate ourInstance;
    public static AssetManager appAssets;
    public static Context appContext;

    private ArrayList<String> array2 = null;
    private ArrayList<String> array3 = null;
    private ArrayList<String> array4 = null;
    private ArrayList<String> array5 = null;
    private ArrayList<String> array6 = null;
    private ArrayList<String> array7 = null;

    private ArrayList<String> currentArray = null; //the list selected when setLanguage function is called

    private Boolean translationParsed = false;

    PartnerCMS pCMS = null;

    public static Translate getInstance() {
        if (ourInstance != null)
            return ourInstance;
        ourInstance = new Translate();
        return ourInstance;
    }

    /**
     * Row 0 of translation.csv is a header and is skipped. Every data row must have at least 8
     * columns; columns 2 to 7 are the languages. If reading fails, translationParsed stays false
     * and translate returns its input unchanged.
     */
    private Translate() {
        currentArray = new ArrayList<>();

        array2 = new ArrayList<>();
        array3 = new ArrayList<>();
        array4 = new ArrayList<>();
        array5 = new ArrayList<>();
        array6 = new ArrayList<>();
        array7 = new ArrayList<>();
        
        try {
            InputStream inputStream = appAssets.open("translation.csv");
            CSVReader reader = new CSVReader(appContext);
            List<String[]> list = reader.read(inputStream);
            // A header-only file still counts as parsed, but every lookup misses.
            if (list.size() > 0) {
                for (int i = 1; i < list.size(); i++) {
                    String[] stringArray = list.get(i);
                    array2.add(stringArray[2]);
                    array3.add(stringArray[3]);
                    array4.add(stringArray[4]);
                    array5.add(stringArray[5]);
                    array6.add(stringArray[6]);
                    array7.add(stringArray[7]);
                }

                currentArray = array2; //defaults to the first language column
                translationParsed = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method that sets the language used by translate.
     * @param languageCode - the language to be set.
     */
    public void setLanguage(String languageCode) {
        if (languageCode == null || languageCode.length() <= 0) {
            currentArray = array2; //default language when languageCode is empty/null
        } else {
            ArrayList<String>[] listArrays = new ArrayList[]{array2, array3,
                    array4, array5, array6, array7};
            // A non-negative index must be 0 to 5, pointing into listArrays in column order 2 to
            // 7.
            int languageIndex = GenericHelper.getInstance().getLanguageIndex(languageCode);
            //an unknown language keeps the current selection

            if (languageIndex != -1) {
                currentArray = listArrays[languageIndex];
            }
        }
        // Drops the cached PartnerCMS, so the next getPartnerCMS call reloads it.
        pCMS = null;
    }

    /**
     * Method that translates the specified language to the current selected language
     * from the setLanguage function.
     * @param text - the text to be translated.
     * @return a translated text.
     */
    public String translate(String text) {
        // Null is treated as "", so callers always get a non-null string.
        if (text == null) {
            text = "";
        }
        // The CSV stores line breaks as ".;". Example: "Hello\nWorld" is looked up as
        // "Hello.;World".
        String textTmp = text.replace("\n", ".;");
        if (translationParsed) {
            int count = -1;
            // Keys always come from column 2, so the source text must match that column exactly.
            // Only the first matching row is used.
            count = array2.indexOf(textTmp);
            if (count != -1) {
                text = currentArray.get(count);
                text = text.replace(".;", "\n");
            }
        }

        return text;
    }

    /**
     * Method that translates the specified text to the current selected language
     * and creates a toast with it.
     * @param context - the context reference to display the toast.
     * @param text - the text to be translated.
     * @param duration - the duration time the toast is displayed.
     * @return a toast.
     * @throws Resources.NotFoundException
     */
    public Toast makeToast(Context context, String text, int duration) throws Resources.NotFoundException {
        return Toast.makeText(context, this.translate(text), duration);
    }

    /**
     * Method that translates the specified string resource to the current selected language
     * and creates a toast with it.
     * @param context - the context reference to display the toast.
     * @param textResource - the id of string resource.
     * @param duration - the duration time the toast is displayed.
     * @return a toast.
     * @throws Resources.NotFoundException
     */
    public Toast makeToast(Context context, int textResource, int duration) throws Resources.NotFoundException {
        String text = context.getString(textResource);
        return Toast.makeText(context, this.translate(text), duration);
    }

    /**
     * Both parts are translated separately, then joined with one space.
     */
    public Toast makeToast(Context context, String text1, String text2, int duration) throws Resources.NotFoundException {
        return Toast.makeText(context, this.translate(text1) + " " + this.translate(text2), duration);
    }


    /**
     * This method gets the first stored PartnerCMS object and caches it.
     * @return PartnerCMS object if it's existing.
     */
    public PartnerCMS getPartnerCMS(){
        // The first stored row is cached. An empty table leaves pCMS null, and the next call
        // queries again.
        if(pCMS == null){
           if(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll() != null) {
               if(!DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().isEmpty()){
                   pCMS = DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0);
               }
           }
        }
        return pCMS;
    }

    /**
     * Method that displays the search tab title from the stored PartnerCMS as hint of the search bar
     * @param textView - the textView for the search bar/tab hint
     */
    public void translateSearchHint(KPAEditText textView){

        // Unlike getPartnerCMS, this reads the table on every call and ignores the cache. The hint
        // is left untouched when no row exists.
        PartnerCMS partnerCMS = null;
        if(DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll() != null) {
            if(!DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().isEmpty()){
                partnerCMS = DatabaseManager.getInstance().getDaoSession().getPartnerCMSDao().loadAll().get(0);
            }
        }

        if(partnerCMS!=null) {
            textView.setHint(partnerCMS.getSearchTabTitle());
        }

    }

    /**
     * Method that translates the hint of the textView editor.
     * @param textView - the editor to translate.
     */
    public void translateHint(KPAEditText textView) {
        if (textView != null) {
            textView.setHint(this.translate(textView.getHint().toString()));
        }
    }

    /**
     * Method that translates the text of the KPATextView.
     * @param textView - the text view to translate.
     */
    public void translateText(KPATextView textView) {
        if (textView != null) {
            // The view's current text is the lookup key. A second call only matches if that text
            // still equals a column-2 entry.
            textView.setText(this.translate(textView.getText().toString()));
        }
    }

    /**
     * Method that translates the text of the Button.
     * @param button - the button to translate.
     */
    public void translateButtonText(Button button) {
        if (button != null) {
            button.setText(this.translate(button.getText().toString()));
        }
    }

    /**
     * Method that translates the text of the CheckBox.
     * @param checkBox - the checkbox to translate.
     */
    public void translateCheckBoxText(CheckBox checkBox) {
        if (checkBox != null) {
            checkBox.setText(this.translate(checkBox.getText().toString()));
        }
    }

}
