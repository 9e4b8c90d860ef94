package cn.waps;

import android.app.Activity;
import android.widget.ProgressBar;

public class ProgressHost extends Activity {
    ProgressBar progressBar;
}
