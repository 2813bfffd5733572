/*
 * Parses CSV text from a stream into a list of String arrays, one array per record, and reports
 * failures as a toast instead of throwing. Each line is scanned character by character while a
 * quote flag is tracked. Fields are collected in the small growable StringDArray, and a quoted
 * field may span several physical lines. The first record kept sets the minimum field count that
 * later records must reach.
 */
package com.sylario.keysightpartnerapps.util;

import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CSVReader {

    /**
     * Grows by exactly one slot on each add, so data.length always equals used and get_araay
     * returns an array with no trailing nulls.
     */
    private class StringDArray {
        private String[] data = {};
        private int used = 0;

        public void add(String str) {
            if (used >= data.length) {
                String[] temp = new String[used + 1];
                System.arraycopy(data, 0, temp, 0, used);
                data = temp;
            }
            data[used++] = str;
        }

        public int length() {
            return used;
        }

        public String[] get_araay() {
            return data;
        }

    }

    private Context context;

    public CSVReader(Context context) {
        this.context = context;
    }

    public List read(InputStream inputStream) {
        List resultList = new ArrayList();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String csvLine;
            // quote state carries over from one line to the next
            boolean begin_found = false;
            StringDArray mArray = new StringDArray();
            String str = "";
            while ((csvLine = reader.readLine()) != null) {
                // The appended comma closes the last field of each line. For a,"b,c",d the fields
                // are a, b,c and d, because quote characters only toggle the flag and are never
                // stored.
                for (char ch : (csvLine + ",").toCharArray()) {
                    switch (ch) {
                        case '\r':
                        case '\n':
                            mArray.add(str);
                            str = "";
                            begin_found = false;
                            break;
                        case '"':
                            // A doubled quote toggles the flag twice, so "a""b" reads as ab and no
                            // quote is kept.
                            begin_found = !(begin_found);
                            break;
                        case ',':  // token separator
                            if (begin_found == false) {
                                mArray.add(str);
                                str = "";
                            } else
                                str += ch;
                            break;
                        default:
                            str += ch;
                            break;
                    }
                }
                if (begin_found) {
                    // still inside a quoted field: the appended comma becomes the line break
                    str = str.substring(0, str.length() - 1) + "\n";
                    // Skipping the commit keeps mArray and str, so the next line continues the
                    // same field: x,"hello followed by world",y yields x, hello plus a newline
                    // plus world, and y.
                    continue;
                }
                if (mArray.length() > 0) {
                    if (resultList.size() > 0) {
                        // Rows with fewer fields than the first kept row are dropped, and rows
                        // with more are kept whole.
                        if (mArray.length() >= ((String[]) resultList.get(0)).length) {
                            resultList.add(mArray.get_araay());
                        }
                    } else
                        resultList.add(mArray.get_araay());
                }
                // Reset only after a complete record; a record that ends inside quotes never
                // reaches this line.
                mArray = new StringDArray();
            }
            inputStream.close();
        } catch (Exception ex) {
            // Any exception shows a long toast with its message, and the rows collected before the
            // failure are still returned.
            Translate.getInstance().makeToast(context, "Error : " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return resultList;
    }
}
