package palette

import android.graphics.Bitmap

/** The picture whose main colour the toolbar takes. */
class PaletteBuilder(val bitmap: Bitmap)
