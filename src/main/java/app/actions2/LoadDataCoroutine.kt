/*
 * Suspending wrapper that passes the pager state to F_2.g with argument 1.
 */
package app.actions2

import u.F_2
import u.PagerState

suspend fun loadData(repository: PagerState) {
    F_2.g(repository, 1)
}
