// Stand-in for the Gservices content provider that Google Play services hosts: keeps the settings
// given through insert and answers a query for one key.
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;

public class GservicesProvider extends ContentProvider {
    final HashMap values = new HashMap();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues settings) {
        for (String key : settings.keySet()) {
            this.values.put(key, settings.getAsString(key));
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
        String key = selectionArgs[0];
        if (this.values.containsKey(key)) {
            cursor.addRow(new Object[]{key, this.values.get(key)});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
