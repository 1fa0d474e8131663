package dv.ixvevan.strong.extra.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The downloads screen, host of the two task tabs of TaskPagerAdapter. Its only caller reads the
 * tab titles through the activity's resources; nothing in the project starts it yet.
 */
public class FilesActivity extends AppCompatActivity {
}
