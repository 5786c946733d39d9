/*
 * Finds leftover folders of apps that are no longer installed and reports each one as it is found.
 * collectResidualFiles first loads database rows for the cache folders found on disk. It then
 * encrypts every installed package name and looks those up to get the app group ids still present.
 * Rows tied to none of those ids are published with their path and size. The database opened
 * during loading is closed in onPostExecute after the listener hears the scan finished.
 */
package app.residual;

import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.cache.clean.CacheCleaner;
import app.cache.clean.CleanCallback;
import app.cache.db.NetworkChecker;
import app.cache.io.FileSizeHelper;
import app.cache.util.FileUtils;
import app.cache.util.SqlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ResidualScanTask extends AsyncTask<Void, ResidualBean, Boolean> {

    private CleanCallback scanListener;
    /**
     * Opened by loadResidualItems and used by queryMatchedIds, so loading must run first; closed
     * in onPostExecute.
     */
    public SQLiteDatabase database;

    public ResidualScanTask(CleanCallback listenerArg) {
        scanListener = listenerArg;
    }

    private Boolean collectResidualFiles() {
        // Map from database id to folder path; its keys select rows in loadResidualItems, and its
        // values give each published item's path.
        HashMap<String, String> cachePaths = FileUtils.findCacheFiles();
        ArrayList<ResidualBean> residualItems = this.loadResidualItems(cachePaths);
        ArrayList<String> packageNames = new ArrayList<>();
        try {
            if (null != CacheCleaner.getAppContext()) {
                PackageInfo temp = null;
                List<PackageInfo> list = CacheCleaner.getAppContext().getPackageManager()
                        .getInstalledPackages(0);
                for (int i = 0; i < list.size(); i++) {
                    temp = list.get(i);
                    packageNames.add(PackageNameCipher.encryptPackageName(temp.packageName));
                }
            }
        } catch (Exception ex) {
            this.scanListener.onError(5001, ex);
            ex.printStackTrace();
        }
        // With no package names, whether from a missing context or a failure, the scan returns
        // false without publishing anything.
        if (packageNames.size() == 0) {
            return Boolean.FALSE;
        }
        ArrayList<String> installedAppGroupIds = this.queryMatchedIds(packageNames);
        Set<String> AppGroupIds = new HashSet<>();
        for (ResidualBean info : residualItems) {
            // matchedIds is a comma-separated list, and one id among the installed group ids is
            // enough: "12,7" with 7 installed excludes the item. Ids must match exactly, so " 7"
            // would not.
            String[] mIds = info.getMatchedIds().split(",");
            for (String id : mIds) {
                if (installedAppGroupIds.contains(id)) {
                    AppGroupIds.add(info.getId());
                    break;
                }
            }
        }
        Set<String> elementSet = new HashSet<>();
        for (ResidualBean info : residualItems) {
            // elementSet makes each id publish at most once, even if several rows share it.
            if (!AppGroupIds.contains(info.getId()) && !elementSet.contains(info.getId())) {
                try {
                    elementSet.add(info.getId());
                    // Each item's path is looked up in the cache map by id; a failure on one item
                    // is reported as 5002 and the loop moves on.
                    info.setPath(cachePaths.get(info.getId()));
                    File file = new File(info.getPath());
                    if (file.exists()) {
                        info.setSize(FileSizeHelper.getFileSize(file));
                    }

                    publishProgress(info);
                } catch (Exception ex) {
                    this.scanListener.onError(5002, ex);
                    ex.printStackTrace();
                }
            }
        }
        return Boolean.TRUE;
    }

    private ArrayList<String> queryMatchedIds(ArrayList<String> packageName) {
        ArrayList<String> queryIds = new ArrayList<>();
        String query = SqlUtils.toSqlList(packageName);
        Cursor cursor = null;
        try {
            // Package names are compared in their encrypted form against column c. Column b is
            // read as an int and turned into text for the matching above.
            cursor = this.database.rawQuery("select b,c from a where c in " + query, null);
            while (cursor.moveToNext()) {
                queryIds.add(cursor.getInt(0) + "");
            }
        } catch (Exception ex) {
            this.scanListener.onError(5003, ex);
            ex.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return queryIds;
    }

    private ArrayList<ResidualBean> loadResidualItems(HashMap<String, String> cachePaths) {
        this.database = NetworkChecker.openDatabase("d");
        ArrayList<ResidualBean> residualItems = new ArrayList<>();
        String filePaths = SqlUtils.toSqlSetList(cachePaths.keySet());
        Cursor cursor = null;
        try {
            // Columns come back as b=id, d=description, a=type, c=priority and e=matched ids, read
            // by index 0 to 4 below.
            cursor = this.database.rawQuery("select b,d,a,c,e from c where b in " + filePaths, null);
            while (cursor.moveToNext()) {
                ResidualBean residualItem = new ResidualBean();
                residualItem.setPriority(cursor.getInt(3));
                residualItem.setType(cursor.getInt(2));
                residualItem.setId(cursor.getString(0));
                // An empty description becomes Other.
                residualItem.setDescription(TextUtils.isEmpty(cursor.getString(1)) ? "Other" : cursor.getString(1));
                residualItem.setMatchedIds(cursor.getString(4));
                residualItems.add(residualItem);
            }
        } catch (Exception ex) {
            this.scanListener.onError(5004, ex);
            ex.printStackTrace();
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }

        }

        return residualItems;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        return this.collectResidualFiles();
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        this.scanListener.onScanFinished();
        if (this.database != null && this.database.isOpen()) {
            this.database.close();
        }

    }

    @Override
    protected final void onProgressUpdate(ResidualBean... values) {
        super.onProgressUpdate(values);
        this.scanListener.onResidual(values[0]);
    }
}
