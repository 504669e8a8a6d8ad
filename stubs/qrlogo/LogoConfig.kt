// Stand-in for the QR-styling library's logo setting, which no reachable registry serves: the drawable
// drawn at the centre of the code.
package qrlogo

import android.graphics.drawable.Drawable

class LogoConfig(val drawable: Drawable?)
