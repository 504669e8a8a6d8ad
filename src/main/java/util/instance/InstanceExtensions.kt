/*
 * Two extensions on b_2 returning a j_2, one forwarding app.
 */
package util.instance

import F7.h_2
import m8.j_2
import u8.b_2

fun b_2.getDefaultInstance(): j_2 =
  j_2.u()

fun b_2.getInstanceForApp(
  app: h_2,
): j_2 = j_2.v(app)
