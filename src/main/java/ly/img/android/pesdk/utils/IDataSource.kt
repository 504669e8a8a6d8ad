/*
 * DataSourceArrayList implements this, and callbacks added here receive its change notices.
 */
package ly.img.android.pesdk.utils

/** A list that tells its callbacks (e.g. a list adapter) of each change. */
interface IDataSource {
  fun addCallback(callback: DataSourceArrayList.Callback)
  fun removeCallback(callback: DataSourceArrayList.Callback)
}
