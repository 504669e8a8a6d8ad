// Stand-in for the QR-styling library's content type (QrContent.QrCode), which no reachable registry
// serves: the text a QR code carries.
package qrcode

sealed class QrContent {
    class QrCode(val data: String) : QrContent()
}
