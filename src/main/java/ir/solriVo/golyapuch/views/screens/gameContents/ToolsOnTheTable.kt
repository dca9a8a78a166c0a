/*
 * Lays out the in-game table: TableContainer gets a timer beside the table, an empty-game button,
 * and left and right slots filled according to the view model's showCube and cardsNumber. Both the
 * typeCase number and the left slot's content come from the same zero or non-zero checks on those
 * two fields, so the two stay in step. The team number is passed only to CardsButton.
 */
package ir.solriVo.golyapuch.views.screens.gameContents

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.ui.theme.WindowSize
import ir.solriVo.golyapuch.views.kits.TableContainer
import ir.solriVo.golyapuch.views.screens.gameContents.tools.CardsButton
import ir.solriVo.golyapuch.views.screens.gameContents.tools.CubeButton
import ir.solriVo.golyapuch.views.screens.gameContents.tools.EmptyGameButton
import ir.solriVo.golyapuch.views.screens.gameContents.tools.TimeOnTable

@Composable
fun ToolsOnTheTable(
    team: Int,
    context: Context,
    windowSize: WindowSize,
    appViewModel: AppViewModel,
    modifier : Modifier
) {

    TableContainer(
        enable = false,
        topTable = true,
        typeCase = when {
            // Both fields zero selects 2, the same case in which the left slot below shows an
            // empty Box.
            appViewModel.showCube == 0 && appViewModel.cardsNumber == 0 -> 2
            // Both non-zero gives 4; one zero and one non-zero falls through to 3, for example
            // showCube 0 with cardsNumber 5.
            appViewModel.showCube != 0 && appViewModel.cardsNumber != 0 -> 4
            else -> 3
        },
        nearTableContent = { TimeOnTable(context , windowSize , appViewModel , modifier ) },
        buttonTableContent = {

            EmptyGameButton(
                context,
                windowSize,
                appViewModel ,
                modifier
            )

        },
        leftTableContent = {
            when {

                // The empty Box keeps the left slot present but blank.
                appViewModel.showCube == 0 && appViewModel.cardsNumber == 0 -> {
                    Box(contentAlignment = Alignment.TopStart) {}
                }

                appViewModel.showCube != 0 && appViewModel.cardsNumber != 0 -> {
                    CardsButton(
                        context,
                        windowSize,
                        appViewModel ,
                        team , modifier
                    )
                }

                else -> {
                    // Here exactly one field is zero: showCube 0 with cardsNumber 5 shows
                    // CardsButton, while showCube 1 with cardsNumber 0 shows CubeButton.
                    if (appViewModel.showCube == 0)
                        CardsButton(
                            context,
                            windowSize,
                            appViewModel ,
                            team , modifier
                        )
                    else
                        CubeButton(
                            context,
                            windowSize,
                            appViewModel ,
                            modifier
                        )
                }

            }

        },
        rightTableContent =  {

            CubeButton(
                context,
                windowSize,
                appViewModel ,
                modifier
            )

        }
    )
}
