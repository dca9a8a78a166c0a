/*
 * Fills a TableContainer with an empty near-table area and a single BackToHomeButton in the button
 * slot, handing it the caller's NavHostController.
 */
package ir.solriVo.golyapuch.views.screens.gameContents

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ir.solriVo.golyapuch.views.kits.BackToHomeButton
import ir.solriVo.golyapuch.views.kits.TableContainer

@Composable
fun EndGameOnTheTable(
    navController: NavHostController
) {

    TableContainer(
        nearTableContent = { },
        buttonTableContent = {
            BackToHomeButton(
                navController
            )
        }
    )
}
