/*
 * Displays a remote PDF and offers saving and printing it. The URL arrives through setURL and is
 * kept, like the local file name, in a static field shared by all instances. onViewCreated picks a
 * random four-digit local name, and each onResume runs callPermission, which on API 23 and up
 * needs WRITE_EXTERNAL_STORAGE first or continues from onRequestPermissionsResult, then starts a
 * DownloadFile task. That task writes the file off the main thread and afterwards loads it into
 * the PDFView only if it is non-empty; print reads the same path.
 */
package com.sylario.keysightpartnerapps.global;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.Translate;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;

/**
 * Shows the PDF at pdfURL. Each resume downloads it into the SylaRioPDF folder on external
 * storage and loads it into the viewer. The download button saves a separate copy through
 * DownloadManager, and print sends the local file to the print service.
 */
public class PDFNewViewerFragment extends BaseFragment {

    /**
     * Empty by default; filled from the activity's current title when the view is created and
     * re-applied on each resume.
     */
    String title = "";

    PDFView pdfViewer;
    private TextView tvDownlaod, tvPrint;
    private boolean isFirst = false;
    /**
     * Random name of the most recent DownloadManager copy, kept apart from the viewer's local file
     * name.
     */
    private static String strdownloadclick;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int PERMISSION_CODE = 42042;
    ProgressBar pb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        pdfViewer = rootView.findViewById(R.id.pdfView);
        tvDownlaod = rootView.findViewById(R.id.tvdownlaod);
        tvPrint = rootView.findViewById(R.id.tvprint);

        // An empty title takes whatever the activity shows now, so returning to this screen
        // restores it in onResume.
        if (TextUtils.isEmpty(title)) {
            title = parentActivity.getTitle().toString();
        }
        parentActivity.setTitle(title);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int max = 9000;
        int min = 1000;
        // Math.random() is in [0,1), so the product truncates to 0..8999 and adding 1000 gives
        // 1000..9999; 0.5 gives 4500 + 1000 = 5500, so the local file is 5500.pdf.
        int strrandomno = (int) (Math.random() * max) + min;
        strpdfname = String.valueOf(strrandomno);

        // Replaces the process-wide VM policy with one that detects nothing, turning off any
        // VM-level StrictMode checks set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        tvDownlaod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int max = 9000;
                int min = 1000;
                // A fresh number on each click gives each saved copy its own name in the same
                // 1000..9999 range.
                int strrandomno = (int) (Math.random() * max) + min;
                strdownloadclick = String.valueOf(strrandomno);

                if (GenericHelper.isNetworkAvailable(parentActivity)) {
                    downloadClick(pdfURL, strdownloadclick);
                } else {
                    parentActivity.showErrorDialog(getString(R.string.network_error_connection_unavailable));
                }

            }
        });

        // PrintManager needs API 19, so the button is hidden below it.
        if (Build.VERSION.SDK_INT >= 19) {
            tvPrint.setVisibility(View.VISIBLE);
        } else {
            tvPrint.setVisibility(View.GONE);
        }

        tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View v) {


                File printfile = new File(Environment.getExternalStorageDirectory() + "/SylaRioPDF/" + strpdfname + ".pdf");
                // File.length() is 0 when the file is missing, empty or deleted after a failed
                // read, so printing starts only once a download has written data.
                if (printfile.length() != 0) {
                    String strurl = printfile + "";
                    PrintManager printManager = (PrintManager) parentActivity.getSystemService(Context.PRINT_SERVICE);
                    PrintDocumentAdapter printAdapter = new PdfDocumentAdapter(parentActivity, strurl);
                    printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(title)) {
            title = parentActivity.getTitle().toString();
        }
        parentActivity.setTitle(title);
        // Runs on every resume, so coming back to the fragment downloads the PDF again over the
        // same local file.
        callPermission();
    }

    private void callPermission() {
        // Below API 23 the storage permission is granted at install, so only the network check
        // remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Check WRITE_EXTERNAL_STORAGE permission
            if (isReadStorageAllowed()) {
                if (GenericHelper.isNetworkAvailable(parentActivity)) {
                    new DownloadFile().execute(pdfURL, strpdfname);
                } else {
                    parentActivity.showErrorDialog(getString(R.string.network_error_connection_unavailable));
                }
            } else {
                //If permission is not enabled, request for permission.
                requestStoragePermission();
            }
        } else {
            if (GenericHelper.isNetworkAvailable(parentActivity)) {
                new DownloadFile().execute(pdfURL, strpdfname);
            } else {
                parentActivity.showErrorDialog(getString(R.string.network_error_connection_unavailable));
            }
        }
    }

    /*
     * Downloads the file with the DownloadManager into the
     * app's external downloads directory.
     * */
    private void downloadClick(String link, String downloadFileName) {
        // A null link is ignored without any message.
        if (link != null) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle(getResources().getString(R.string.app_name) + "_" + downloadFileName + ".pdf");
            request.setDescription("PDF");
            // Saved in the app's external files Downloads folder, not the folder the viewer reads,
            // so this copy never replaces the displayed file.
            request.setDestinationInExternalFilesDir(parentActivity, Environment.DIRECTORY_DOWNLOADS, downloadFileName + ".pdf");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            DownloadManager manager = (DownloadManager) parentActivity.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            Translate.getInstance().makeToast(parentActivity, "Downloading", Toast.LENGTH_LONG).show();
        }
    }


    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ActivityCompat.checkSelfPermission(parentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            //If permission is not granted returning false
            return false;
        }
    }

    //Requesting permission
    private void requestStoragePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(parentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
        }
        //And finally ask for the permission
        String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Requested through the fragment, so the answer arrives in this fragment's
        // onRequestPermissionsResult.
        requestPermissions(PERMISSIONS_STORAGE, PERMISSION_CODE);
    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == PERMISSION_CODE) {
            // Only one permission is requested, so index 0 and index name the same entry; a grant
            // starts the download just as callPermission would.
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                //If permission is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (GenericHelper.isNetworkAvailable(parentActivity)) {
                        new DownloadFile().execute(pdfURL, strpdfname);
                    } else {
                        parentActivity.showErrorDialog(getString(R.string.network_error_connection_unavailable));
                    }
                } else if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    // When the system will not show a rationale again, which happens after the
                    // user asks not to be asked again, only the app settings screen can grant it;
                    // otherwise the fragment backs out through showRationale.
                    boolean showRationale = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showRationale = shouldShowRequestPermissionRationale(permission);
                    }
                    if (!showRationale) {
                        Translate.getInstance().makeToast(parentActivity, "Please Enable permission", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", parentActivity.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                            showRationale(permission, "ex storage");
                        }
                    }
                }
            }
        }
    }


    /**
     * Both arguments are ignored; the only effect is leaving this screen.
     */
    private void showRationale(String permission, String permissionName) {
        //Going back
        parentActivity.onBackPressed();
    }


    //PDF url
    private static String pdfURL;

    /**
     * Writes the static field, so every instance sees the value and it must be set before onResume
     * starts the download.
     */
    public void setURL(String strURL) {
        this.pdfURL = strURL;
    }

    private static String strpdfname;


    /**
     * Params are the URL and the base file name. The returned status is not read by onPostExecute,
     * which checks the file length instead. The task also serves as the PDFView's page, load and
     * error listener.
     */
    private class DownloadFile extends AsyncTask<String, Void, String> implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the network work starts and dismissed in onPostExecute or on a page
            // error.
            MaterialDialogFragment progressDialog = parentActivity.showProgressDialog(R.string.loading);
            progressDialog.setCancelable(false);
            progressDialog.getDialog().setCanceledOnTouchOutside(true);
            progressDialog.getDialog().setCancelable(true);
        }


        @Override
        protected String doInBackground(String... strings) {

            //Code to download
            String fileUrl = strings[0].replace("http://", "https://");  // -> to HTTPS!

            String fileName = strings[1] + ".pdf"; //Create file name from the given name
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "SylaRioPDF");
            // The mkdir result is ignored, so an existing folder is fine.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            URL url = null;
            try {
                url = new URL(fileUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                urlConnection.setRequestMethod("GET");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
            urlConnection.setDoOutput(false);

            //connect
            try {
                urlConnection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fileOutputStream = null;
            //set the path where we want to save the file, the SylaRioPDF folder
            //on external storage.
            try {
                // Opening the stream truncates any file left by an earlier resume, so a later
                // failure leaves a zero-length file that the viewer and print skip.
                fileOutputStream = new FileOutputStream(pdfFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            InputStream inputStream = null;
            try {
                // HttpURLConnection throws here for error responses such as 404, so that case
                // returns Failed after closing the output stream, leaving the file empty.
                inputStream = urlConnection.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                urlConnection.disconnect();
                return "Failed";
            }

            //this is the total size of the file which we are downloading
            int totalSize = urlConnection.getContentLength();


            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            pb = new ProgressBar(parentActivity, null, android.R.attr.progressBarStyleSmall);
            int downloadedSize = 0;

            //now, read through the input buffer and write the contents
            // to the file
            boolean readFailed = false;
            try {
                // read returns -1 at end of stream; chunks of up to 1024 bytes are appended in
                // order.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    //add the data in the buffer to the file in the file
                    //output stream
                    fileOutputStream.write(buffer, 0, bufferLength);
                    // add up the size so we know how much is downloaded
                    downloadedSize += bufferLength;

                    final int finalDownloadedSize = downloadedSize;
                    parentActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            // progress is not shown
                            int downloaded = finalDownloadedSize;
                            int total = totalSize;
                        }
                    });

                }

            } catch (IOException e) {
                e.printStackTrace();
                readFailed = true;
            }

            //close the output stream when complete //
            try {
                fileOutputStream.close();
                parentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            urlConnection.disconnect();
            // The partial file is deleted so it reads as length 0 and is neither shown nor
            // printed.
            if (readFailed) {
                pdfFile.delete();
                return "Failed";
            }
            return "All DOne";
        }

        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            parentActivity.dismissProgressDialog();
            // Rebuilds the path doInBackground wrote from the same static name, so the folder and
            // naming must match in both places.
            File printfile = new File(Environment.getExternalStorageDirectory() + "/SylaRioPDF/" + strpdfname + ".pdf");
            Uri printuri = Uri.fromFile(printfile);
            System.out.println(printfile.length());
            Log.e("log", "pdfFile.length()==" + printfile.length());
            if (printfile.length() != 0) {

                // Releases any document loaded on an earlier resume before opening the new file.
                pdfViewer.recycle();
                pdfViewer.fromFile(printfile)
                        .defaultPage(0)
                        .onPageChange(this)
                        .enableAnnotationRendering(true)
                        .onLoad(this)
                        .scrollHandle(new DefaultScrollHandle(parentActivity))
                        .spacing(10) // in dp
                        .onPageError(this)
                        .load();

            }


        }

        @Override
        public void onPageError(int page, Throwable t) {
            // Closes the progress dialog if a page fails to render.
            parentActivity.dismissProgressDialog();
        }


        @Override
        public void onPageChanged(int page, int pageCount) {

        }


        @Override
        public void loadComplete(int nbPages) {
            PdfDocument.Meta meta = pdfViewer.getDocumentMeta();
            printBookmarksTree(pdfViewer.getTableOfContents(), "-");
        }
    }

    // Useful Methods for Document Annotation Access
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        // Depth-first over the bookmarks, adding one dash to sep for each level it descends;
        // bookmarks without children end the recursion.
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public int contentLayout() {
        // Layout resource id that this fragment reports to BaseFragment.
        return R.layout.layout_newpdf_viewer;
    }


}
