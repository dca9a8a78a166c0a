/*
 * Shows a dialog for picking profile images from the device gallery, keeping a 200×200 PNG copy of
 * each in the app's external pictures folder and their file names in SharedPreferences as one
 * comma-joined string. ImageDialog reads the stored names once, lists them in a grid and sends
 * each picker result through saveImageToAppDirectory before putting the new name first and saving
 * the list again. Tapping a grid image writes its name into one of ten avatar slots in
 * AppViewModel and closes the dialog. Deleting first resets every slot holding that name to the
 * default avatar, then removes the file and rewrites the saved list.
 */
package ir.solriVo.golyapuch.views.dialogs.profileDialogs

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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import ir.solriVo.golyapuch.data.AppViewModel
import ir.solriVo.golyapuch.views.kits.SmallDialogText
import java.io.File
import java.io.FileOutputStream

@Composable
fun ImageDialog(context: Context,appViewModel: AppViewModel,subState:Int) {
    val sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
    val imageBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val directoryPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath ?: ""
    val savedStringList = remember { mutableStateListOf<String>() }

    // Runs once when the dialog enters composition, so the first frame has an empty list and shows
    // no image until the stored names arrive.
    LaunchedEffect(Unit) {
        val saved = getSavedImageNames(sharedPreferences)
        savedStringList.addAll(saved)
    }

    if (savedStringList.isNotEmpty()) {
        // The newest image is first, because new picks are put at index 0, so this loads the most
        // recent pick.
        val imagePath = savedStringList.first()
        val file = File(directoryPath, imagePath)
        imageBitmap.value = if (file.exists()) {
            BitmapFactory.decodeFile(file.absolutePath)?.asImageBitmap()
        } else {
            null
        }
    }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // Returns only the file name, not a full path, or null on any failure; the File is
            // rebuilt from directoryPath, which points to the same pictures folder.
            val savedImagePath = saveImageToAppDirectory(context,it)
            savedImagePath?.let {
                val file = File(directoryPath, savedImagePath)
                val loadedBitmap = BitmapFactory.decodeFile(file.absolutePath)?.asImageBitmap()

                imageBitmap.value = loadedBitmap
                // Putting the name at index 0 keeps newest-first order, and the whole list is
                // saved again right after.
                savedStringList.add(0,savedImagePath)
                saveImageNamesToPreferences(sharedPreferences, savedStringList)
            }
        }
    }

    AlertDialog(
        onDismissRequest = { appViewModel.centerDialogState.value="None"},
        confirmButton = {
            AddButton {
                // Picking is blocked once two or more names are stored unless subState is 1. For
                // example, with two images and subState 0 the warn dialog state becomes
                // "subForImages" and the picker is not opened.
                if(savedStringList.size>=2 && subState != 1){appViewModel.warnDialogState.value="subForImages" }
                else{launcher.launch("image/*")}
            }
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {

                    // Three fixed columns with a height cap of half the screen height, so long
                    // lists scroll inside the dialog.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = (LocalConfiguration.current.screenHeightDp.dp / 2)),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        items(savedStringList.size) { index ->
                            val imagePath = savedStringList[index]
                            val file = File(directoryPath, imagePath)
                            // A file that is missing or cannot be decoded gives null and is not
                            // drawn, but its name stays in the list and still counts toward the
                            // two-image check.
                            val itemBitmap = BitmapFactory.decodeFile(file.absolutePath)?.asImageBitmap()
                            itemBitmap?.let {
                                // References are reset before deleteImage runs, so no avatar slot
                                // is left holding the name of a removed file.
                                ImageItem(appViewModel,it, imagePath, onDelete = { deletedImagePath ->
                                    resetAvatarReferences(appViewModel, deletedImagePath)
                                    deleteImage(context, deletedImagePath, savedStringList, sharedPreferences)
                                })
                            }
                        }
                    }
                }
        },

        containerColor = MaterialTheme.colorScheme.background,

    )

}

@Composable
fun ImageItem(appViewModel: AppViewModel,imageBitmap: ImageBitmap, imageAddress: String, onDelete: (String) -> Unit) {
    Box(contentAlignment = Alignment.TopStart) {
        Image(
            bitmap = imageBitmap,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .clickable(onClick = {
                    when(appViewModel.avatarAddress[0]){
                        // avatarAddress[0] equal to 1 selects the t1 slots and any other value
                        // selects t2. Then avatarAddress[1] values 0 to 3 pick the first four
                        // slots and any other value picks the fifth, so index 7 lands in t1p5pp or
                        // t2p5pp.
                        1 ->when(appViewModel.avatarAddress[1]){
                            0->appViewModel.t1p1pp.value=imageAddress
                            1->appViewModel.t1p2pp.value=imageAddress
                            2->appViewModel.t1p3pp.value=imageAddress
                            3->appViewModel.t1p4pp.value=imageAddress
                            else ->appViewModel.t1p5pp.value=imageAddress
                        }
                        else ->when(appViewModel.avatarAddress[1]){
                            0->appViewModel.t2p1pp.value=imageAddress
                            1->appViewModel.t2p2pp.value=imageAddress
                            2->appViewModel.t2p3pp.value=imageAddress
                            3->appViewModel.t2p4pp.value=imageAddress
                            else ->appViewModel.t2p5pp.value=imageAddress
                        }
                    }
                    appViewModel.centerDialogState.value="None"
                }),
            contentScale = ContentScale.Crop
        )
        // The remove icon is drawn over the image's top-start corner by the Box and passes this
        // image's file name to onDelete.
        Icon(painter = painterResource(R.drawable.ic_remove), contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clickable(onClick = { onDelete(imageAddress) }),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}

@Composable
fun AddButton(onclick: () -> Unit){
    Row(modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(20.dp))
        .background(MaterialTheme.colorScheme.primaryContainer)
        .clickable(onClick = onclick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
        ){
        Icon(painter = painterResource(id = R.drawable.ic_add),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(shape = CircleShape),
            tint = MaterialTheme.colorScheme.primary
        )
        SmallDialogText("افزودن تصویر از گالری")
    }
}

fun saveImageToAppDirectory(context: Context, uri: Uri): String? {
    return try {
        val inputStream = context.contentResolver.openInputStream(uri)
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The name is built from the current time in milliseconds, so it never contains a comma
        // and survives the comma-joined storage.
        val fileName = "saved_image_${System.currentTimeMillis()}.png"
        val file = File(directory, fileName)

        // The stream is read twice, once here for the pixels and once for EXIF, because
        // decodeStream consumes the first stream and use closes it.
        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

        // Correct the orientation stored in the image's EXIF data
        val exifInputStream = context.contentResolver.openInputStream(uri)
        // A null second stream throws here, and the catch below turns that into a null result.
        val exif = exifInputStream!!.use { ExifInterface(it) }
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        // Only the three pure rotation tags are handled; mirrored or unknown values keep the
        // bitmap as decoded.
        val rotatedBitmap = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
            else -> bitmap
        }

        // The output is always exactly 200×200 whatever the source shape, so a 4000×3000 photo is
        // scaled down unevenly to 200×200.
        val resizedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, 200, 200, true)

        FileOutputStream(file).use { outputStream ->
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }

        // The bitmaps are recycled only after the PNG is written; when there was no rotation,
        // bitmap and rotatedBitmap are the same object.
        bitmap.recycle()
        rotatedBitmap.recycle()
        resizedBitmap.recycle()

        // A file that was not created gives null, the same result as an exception.
        if (file.exists()) fileName else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(angle)
    // Rotating by 90 or 270 swaps the dimensions, so a 400×300 source comes back as 300×400;
    // filtering smooths the resampled pixels.
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}

fun saveImageNamesToPreferences(sharedPreferences: SharedPreferences, imageNames: List<String>) {
    val namesString = imageNames.joinToString(separator = ",")
    // apply writes in the background; the in-memory preferences show the new value right away.
    sharedPreferences.edit().putString("saved_images_list", namesString).apply()
}

fun getSavedImageNames(sharedPreferences: SharedPreferences): List<String> {
    val namesString = sharedPreferences.getString("saved_images_list", "")
    // A missing or empty value splits into [""], which the filter drops, giving an empty list.
    // "a.png,b.png" gives two names.
    return namesString?.split(",")?.filter { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()
}

fun deleteImage(context: Context,imageAddress:String,savedStringList:MutableList<String>,sharedPreferences:SharedPreferences){
    // The file is looked up in the same external pictures folder that saveImageToAppDirectory
    // writes to.
    val deletefile = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageAddress)
    if (deletefile.exists()) deletefile.delete()
    // remove drops only the first matching entry, and the list is then saved in its new order.
    savedStringList.remove(imageAddress)
    saveImageNamesToPreferences(sharedPreferences, savedStringList)

}

/**
 * Checks all ten avatar slots, both t1 and t2, against the deleted name.
 */
fun resetAvatarReferences(appViewModel: AppViewModel, imageAddress: String) {
    val avatarStates = listOf(
        appViewModel.t1p1pp, appViewModel.t1p2pp, appViewModel.t1p3pp, appViewModel.t1p4pp, appViewModel.t1p5pp,
        appViewModel.t2p1pp, appViewModel.t2p2pp, appViewModel.t2p3pp, appViewModel.t2p4pp, appViewModel.t2p5pp
    )

    avatarStates.forEach { avatarState ->
        if (avatarState.value == imageAddress) {
            // Any slot still pointing at the deleted file falls back to this default asset path.
            avatarState.value = "avatars/player.webp"
        }
    }
}
