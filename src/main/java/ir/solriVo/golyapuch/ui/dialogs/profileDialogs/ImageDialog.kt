/*
 * Lets the user pick gallery images and assign them as player avatars from a dialog. A picked
 * image is turned upright from its Exif orientation, scaled to 200x200 and written as a PNG into
 * the app's external pictures directory. Its file name then goes to the front of a comma-joined
 * list kept in SharedPreferences. The dialog loads that list when it first appears and shows each
 * decodable file in a three-column grid. Tapping an image stores its name on the player chosen by
 * appViewModel.avatarAddress, and deleting one resets matching players before removing the file
 * and rewriting the list.
 */
package ir.solriVo.golyapuch.ui.dialogs.profileDialogs

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.solriVo.golyapuch.R
import ir.solriVo.golyapuch.ui.components.SmallDialogText
import ir.solriVo.golyapuch.viewModel.AppViewModel
import ir.solriVo.golyapuch.viewModel.DialogType
import ir.solriVo.golyapuch.viewModel.GameData
import java.io.File
import java.io.FileOutputStream

/**
 * Shows the picker dialog; a subState of 1 lifts the two-image limit the add button applies.
 * savedStringList is the in-memory copy of the stored names and stays newest-first, because each
 * add inserts at index 0 and each change writes the whole list back.
 */
@Composable

fun ImageDialog(gameData: GameData, context: Context, appViewModel: AppViewModel, subState: Int) {
    // The reader and writer helpers both get this same preference file, so the list always lives
    // under one key in one place.
    val sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
    val imageState = remember { mutableStateOf<ImageBitmap?>(null) }
    // Stored entries are bare file names, so they are joined with this directory to find each
    // file; it is the same directory saveImageToAppDirectory and deleteImage use.
    val savedDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: ""
    val savedStringList = remember { mutableStateListOf<String>() }
    // With Unit as key this runs once while the dialog stays in composition, so the list is empty
    // on the first frame and fills afterwards, which triggers a recomposition.
    LaunchedEffect(Unit) {
        savedStringList.addAll(getSavedImageNames(sharedPreferences))
    }
    // The first entry is the most recently added image; if its file is gone, imageState is set to
    // null rather than keeping an older bitmap.
    if (savedStringList.isNotEmpty()) {
        val lastImagePath = File(savedDir, savedStringList.first())
        var lastBitmap: ImageBitmap? = null
        if (lastImagePath.exists()) {
            val bitmap = BitmapFactory.decodeFile(lastImagePath.absolutePath)
            lastBitmap = bitmap?.asImageBitmap()
        }
        imageState.value = lastBitmap
    }

    // The uri is null when the user cancels, and saveImageToAppDirectory returns null when saving
    // fails; in both cases the list and preferences are left unchanged.
    val pickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                val savedFileName = saveImageToAppDirectory(context, uri) // Save to app directory
                savedFileName?.let {

                    val bitmap = BitmapFactory.decodeFile(File(savedDir, it).absolutePath)
                    imageState.value = bitmap?.asImageBitmap()

                    // Inserting at index 0 keeps the list newest-first, which is what first()
                    // above relies on, and the full list is persisted right after.
                    savedStringList.add(0, it)
                    saveImageNamesToPreferences(sharedPreferences, savedStringList)
                }
            }
        }
    AlertDialog(
        onDismissRequest = {
            appViewModel.dialogState.value = DialogType.NONE
        },
        confirmButton = {
            AddButton {
                // When subState is not 1, adding stops once two images are saved and a warning
                // dialog opens instead. The picker accepts any image MIME type, and decoding
                // decides what actually works.
                if (savedStringList.size >= 2 && subState != 1) appViewModel.dialogState.value = DialogType.SUB_FOR_IMAGES
                else pickerLauncher.launch("image/*")
            }
        }, title = {
            SmallDialogText("\u0627\u0646\u062a\u062e\u0627\u0628 \u062a\u0635\u0648\u06cc\u0631")
        }, text = {
            Column {
                // Display all saved images via their paths
                val configuration = LocalConfiguration.current
                // The grid is capped at half the screen height, for example 400dp on an 800dp
                // screen, and scrolls past that.
                val screenHeight = configuration.screenHeightDp
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = screenHeight.dp / 2),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each cell decodes its file again. When decoding returns null, for example
                    // because the file is missing, the cell draws nothing but the name stays in
                    // the list.
                    items(savedStringList) { imageAddress ->
                        val bitmap =
                            BitmapFactory.decodeFile(File(savedDir, imageAddress).absolutePath)
                        val imageBitmap = bitmap?.asImageBitmap()
                        imageBitmap?.let {
                            // On delete, players using this name are reset first, and only then
                            // are the file and the list entry removed, so no avatar is left
                            // pointing at a removed name.
                            ImageItem(
                                gameData,
                                appViewModel,
                                it, imageAddress,
                                onDelete = { deletedImageAddress ->
                                    // Ensure all teams' avatars are reset
                                    resetAvatarReferences(
                                        gameData = gameData,
                                        appViewModel = appViewModel,
                                        imageAddress = deletedImageAddress
                                    )

                                    deleteImage(
                                        context = context,
                                        imageAddress = deletedImageAddress,
                                        savedStringList = savedStringList,
                                        sharedPreferences = sharedPreferences
                                    )
                                }
                            )
                        }
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,

        )
}

/**
 * Draws one saved image as an 80dp circular thumbnail with a remove icon over its top-left corner.
 */
@Composable
fun ImageItem(
    gameData: GameData,
    appViewModel: AppViewModel,
    imageBitmap: ImageBitmap,
    imageAddress: String,
    onDelete: (String) -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        Image(
            bitmap = imageBitmap,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .clickable {
                    // The first avatarAddress value is reduced by one to index teams, and the
                    // second indexes players as is; for example [2, 0] selects
                    // teams[1].players[0]. Only the bare file name is stored on the avatar.
                    val team = appViewModel.avatarAddress[0] - 1
                    val player = appViewModel.avatarAddress[1]
                    gameData.teams[team].players[player].avatar.value = imageAddress
                    // Closing the dialog here means one tap both assigns and dismisses.
                    appViewModel.dialogState.value = DialogType.NONE
                },
            contentScale = ContentScale.Crop,
        )
        // The icon only reports this cell's name; the caller decides what deleting involves.
        Icon(
            painter = painterResource(R.drawable.ic_remove),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    onDelete(imageAddress)
                },
            tint = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * The whole rounded row is the click target and forwards every tap to onclick.
 */
@Composable
fun AddButton(onclick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable {
                onclick()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_add),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape),
            tint = MaterialTheme.colorScheme.primary
        )
        SmallDialogText("\u0627\u0641\u0632\u0648\u062f\u0646 \u062a\u0635\u0648\u06cc\u0631 \u0627\u0632 \u06af\u0627\u0644\u0631\u06cc")
    }
}

/**
 * Returns the new bare file name, or null on any exception. The uri is opened twice because the
 * first stream is consumed and closed by decoding, and Exif data needs a fresh one. Names take the
 * form saved_image_<millis>.png.
 */
fun saveImageToAppDirectory(context: Context, uri: Uri): String? {
    // Open InputStream from the URI
    val inputStream = context.contentResolver.openInputStream(uri)
    val savedDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) // Get app-specific directory
    val imageFileName = "saved_image_${System.currentTimeMillis()}.png"
    val file = File(savedDir, imageFileName)
    return try {

        // Decode the image into a Bitmap
        val originalBitmap = inputStream.use { BitmapFactory.decodeStream(it) }

        // Extract image rotation information from Exif metadata
        val exifInputStream = context.contentResolver.openInputStream(uri)!!
        val exif = exifInputStream.use { ExifInterface(it) }

        // Get the orientation of the image
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        // Rotate the Bitmap based on the Exif orientation
        val correctedBitmap = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                // Rotate 90 degrees clockwise
                rotateBitmap(originalBitmap!!, 90f)
            }

            ExifInterface.ORIENTATION_ROTATE_180 -> {
                // Rotate 180 degrees
                rotateBitmap(originalBitmap!!, 180f)
            }

            ExifInterface.ORIENTATION_ROTATE_270 -> {
                // Rotate 270 degrees clockwise
                rotateBitmap(originalBitmap!!, 270f)
            }

            else -> {
                // No need to rotate if the orientation is normal
                originalBitmap
            }
        }

        // Resize the corrected Bitmap to 200x200 pixels
        val resizedBitmap = Bitmap.createScaledBitmap(correctedBitmap, 200, 200, true)

        // Compress the Bitmap to PNG and save it to the file
        FileOutputStream(file).use { out ->
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }

        // Recycle bitmaps to free memory
        originalBitmap.recycle()
        correctedBitmap.recycle()
        resizedBitmap.recycle()

        // The name is returned only if the file is really on disk, so callers never add a name
        // without a file.
        if (file.exists()) imageFileName else null
    } catch (e: Exception) {
        // The exception is logged and null returned, so the picker callback adds nothing.
        e.printStackTrace()
        null
    }
}

// Helper function to rotate the Bitmap
fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
    // Bitmap.createBitmap applies the matrix and sizes the result to the rotated bounds; a 90
    // degree turn makes a 400x300 image 300x400.
    val matrix = Matrix().apply { postRotate(angle) }
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}


// Function to save image names to SharedPreferences
fun saveImageNamesToPreferences(
    sharedPreferences: SharedPreferences,
    imageNames: List<String>
) {
    // Generated names contain no commas, so joining on "," here and splitting on "," in
    // getSavedImageNames gives back the same list; an empty list is stored as an empty string.
    // apply writes in the background.
    sharedPreferences.edit().putString("saved_images_list", imageNames.joinToString(","))
        .apply()
}

// Function to retrieve saved image names from shared preferences
fun getSavedImageNames(sharedPreferences: SharedPreferences): MutableList<String> {
    // A missing key reads as "", and splitting that gives one empty entry, which the filter drops.
    return sharedPreferences.getString("saved_images_list", "")
        ?.split(",")?.filter { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()
}

// Function to delete an image
fun deleteImage(
    context: Context,
    imageAddress: String,
    savedStringList: MutableList<String>,
    sharedPreferences: SharedPreferences
) {
    // Delete the image file from the app-specific directory
    val savedDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // A missing file is tolerated, so the list entry is still removed.
    val file = File(savedDir, imageAddress)
    if (file.exists()) file.delete()

    // Remove the image address from the list and update SharedPreferences
    savedStringList.remove(imageAddress)
    // remove drops only the first matching entry, and the whole remaining list is written back.
    saveImageNamesToPreferences(sharedPreferences, savedStringList)
}

// Function to reset avatars globally
fun resetAvatarReferences(
    gameData: GameData,
    appViewModel: AppViewModel,
    imageAddress: String
) {
    // Every player of every team is compared by exact name, and each match is set to the default
    // avatar asset path.
    gameData.teams.forEach { team ->
        team.players.forEach { player ->
            if (player.avatar.value == imageAddress) {
                player.avatar.value = "avatars/player.webp" // Reset to default avatar
            }
        }
    }

}
