/*
 * Holds a FileChecker built from the Context and forwards both checkAllFiles calls, with or
 * without a salt, returning its int unchanged.
 */
import android.content.Context;

import com.jalvetro.dexguard.runtime.detection.FileChecker;

public class FileCheckRunner {
    private FileChecker fileChecker;

    public FileCheckRunner(Context context) {
        this.fileChecker = new FileChecker(context);
    }

    public int checkAllFiles() {
        return this.fileChecker.checkAllFiles();
    }

    public int checkAllFiles(int salt) {
        return this.fileChecker.checkAllFiles(salt);
    }
}
