/*
 * Holds plugin metadata as public mutable fields and fills them from a JSON object in parseJson,
 * using the KEY_ constants as field names. Each fileList element becomes a FileEntry with a file
 * name and an MD5 string. getFileNames then pulls out the non-empty names.
 */
package ireader.plugin;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginConfig {
	public String name = "";
	public String cfgName = "";
	public int minVersion;
	public int maxVersion;
	public int version;
	public String mainClass = "";
	public String otherInfo = "";
	/**
	 * parseJson only appends to this list, so parsing twice on the same instance duplicates the
	 * entries.
	 */
	public ArrayList<FileEntry> fileList = new ArrayList<>();

	public static final String KEY_NAME = "name";
	public static final String KEY_CFG_NAME = "cfgName";
	public static final String KEY_MIN_VERSION = "minVersion";
	public static final String KEY_MAX_VERSION = "maxVersion";
	public static final String KEY_VERSION = "version";
	public static final String KEY_MAIN_CLASS = "mainClass";
	public static final String KEY_OTHER_INFO = "otherInfo";
	public static final String KEY_FILE_LIST = "fileList";

	public List<String> getFileNames(){
		// An empty or null list gives null rather than an empty list.
		if(fileList == null || fileList.isEmpty()){
			return null;
		}
		List<String> fileNames = new ArrayList<>();
		for(FileEntry fileEntry : fileList){
			// Null entries and entries with an empty name are skipped.
			if(fileEntry != null && !TextUtils.isEmpty(fileEntry.fileName)) {
				fileNames.add(fileEntry.fileName);
			}
		}
		return fileNames;
	}

	public boolean parseJson(String jsonContent){
		try {
			JSONObject jsonObject = new JSONObject(jsonContent);
			// Missing keys fall back to defaults: "" for strings and 0 for the version ints.
			name = jsonObject.optString(KEY_NAME, "");
			cfgName = jsonObject.optString(KEY_CFG_NAME, "");
			minVersion = jsonObject.optInt(KEY_MIN_VERSION);
			maxVersion = jsonObject.optInt(KEY_MAX_VERSION);
			version = jsonObject.optInt(KEY_VERSION);
			mainClass = jsonObject.optString(KEY_MAIN_CLASS, "");
			otherInfo = jsonObject.optString(KEY_OTHER_INFO, "");

			// A missing or non-array fileList adds no entries.
			JSONArray jsonArray = jsonObject.optJSONArray(KEY_FILE_LIST);
			if (jsonArray != null) {
				int length = jsonArray.length();
				for(int i = 0; i < length; ++i) {
					FileEntry fileEntry = new FileEntry();
					// getJSONObject throws if an element is not an object; the catch below then
					// returns false.
					if(jsonArray.getJSONObject(i) != null) {
						fileEntry.fileName = jsonArray.getJSONObject(i).optString("fileName", "");
						fileEntry.fileMD5 = jsonArray.getJSONObject(i).optString("fileMD5", "");
						fileList.add(fileEntry);
					}
				}
			}
			return true;
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}

	}


	/**
	 * One file from the config; fileMD5 is stored as given and is not checked here.
	 */
	public static class FileEntry {
		public String fileName = "";
		public String fileMD5 = "";
	}

}
