package ly.img.android.pesdk.utils

/** A holder through which a function hands a value back to its caller. */
class PointerValue<T>(var value: T?)
