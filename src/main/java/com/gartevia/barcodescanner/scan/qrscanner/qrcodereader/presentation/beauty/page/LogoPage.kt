/*
 * Shows a scrollable grid of logo images from which the user picks one for a template, and reports
 * the pick through a callback. LogoPage builds one flat list of drawable resource ids, with a "no
 * logo" entry first and the themed groups after it in fixed order, and renders each entry as a
 * LogoItem. Which tile is selected is read from templateVO.logo, which holds either a drawable id
 * or -1 for no logo. LogoPage keeps no state of its own: it only passes the new value to onSelect,
 * so the highlight moves only once the caller supplies an updated TemplateVO.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.page

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.VerticalGrid

@Composable
fun LogoPage(
    modifier: Modifier = Modifier,
    templateVO: TemplateVO,
    onSelect: (logoId: Int) -> Unit
) {
    // These groups only fix the display order. The value sent out is the bare drawable id, so
    // which group a logo came from is not passed on.
    val pixelList = listOf(
        R.drawable.ico_logo_pixel_dino,
        R.drawable.ico_logo_pixel_bear,
        R.drawable.ico_logo_pixel_cat,
        R.drawable.ico_logo_pixel_mouse,
        R.drawable.ico_logo_pixel_dog,
        R.drawable.ico_logo_pixel_horse,
        R.drawable.ico_logo_pixel_penguin,
        R.drawable.ico_logo_pixel_tiger,
        R.drawable.ico_logo_pixel_whale,
        R.drawable.ico_logo_pixel_coffee,
        R.drawable.ico_logo_pixel_drink,
        R.drawable.ico_logo_pixel_poo,
    )

    val utilList = listOf(//9
        R.drawable.ico_logo_util_contact,
        R.drawable.ico_logo_util_email,
        R.drawable.ico_logo_util_event,
        R.drawable.ico_logo_util_link,
        R.drawable.ico_logo_util_location,
        R.drawable.ico_logo_util_phone,
        R.drawable.ico_logo_util_sms,
        R.drawable.ico_logo_util_text,
        R.drawable.ico_logo_util_wifi
    )

    val socialList = listOf(//14
        R.drawable.ico_logo_social_airbnb,
        R.drawable.ico_logo_social_facebook,
        R.drawable.ico_logo_social_instagram,
        R.drawable.ico_logo_social_linkedin,
        R.drawable.ico_logo_social_medium,
        R.drawable.ico_logo_social_quora,
        R.drawable.ico_logo_social_reddit,
        R.drawable.ico_logo_social_snapchat,
        R.drawable.ico_logo_social_spotify,
        R.drawable.ico_logo_social_threads,
        R.drawable.ico_logo_social_tiktok,
        R.drawable.ico_logo_social_tumblr,
        R.drawable.ico_logo_social_weibo,
        R.drawable.ico_logo_social_x
    )

    val streamList = listOf(//4
        R.drawable.ico_logo_stream_twitch,
        R.drawable.ico_logo_stream_vimeo,
        R.drawable.ico_logo_stream_netflix,
        R.drawable.ico_logo_stream_youtube
    )

    val chatList = listOf(//11
        R.drawable.ico_logo_chat_allo,
        R.drawable.ico_logo_chat_clubhouse,
        R.drawable.ico_logo_chat_discord,
        R.drawable.ico_logo_chat_line,
        R.drawable.ico_logo_chat_messenger,
        R.drawable.ico_logo_chat_qq,
        R.drawable.ico_logo_chat_signal,
        R.drawable.ico_logo_chat_skype,
        R.drawable.ico_logo_chat_telegram,
        R.drawable.ico_logo_chat_wechat,
        R.drawable.ico_logo_chat_whatsapp
    )

    val designList = listOf(//7
        R.drawable.ico_logo_design_500px,
        R.drawable.ico_logo_design_adobe_portfolio,
        R.drawable.ico_logo_design_behance,
        R.drawable.ico_logo_design_dribbble,
        R.drawable.ico_logo_design_figma,
        R.drawable.ico_logo_design_flickr,
        R.drawable.ico_logo_design_pinterest
    )

    val developList = listOf(//6
        R.drawable.ico_logo_develop_android,
        R.drawable.ico_logo_develop_apple,
        R.drawable.ico_logo_develop_google,
        R.drawable.ico_logo_develop_googleplay,
        R.drawable.ico_logo_develop_openai,
        R.drawable.ico_logo_develop_windows,
    )

    val financeList = listOf(//5
        R.drawable.ico_logo_finance_bitcoin,
        R.drawable.ico_logo_finance_ethereum,
        R.drawable.ico_logo_finance_mastercard,
        R.drawable.ico_logo_finance_paypal,
        R.drawable.ico_logo_finance_visa
    )

    val gameList = listOf(//4
        R.drawable.ico_logo_game_nintendo,
        R.drawable.ico_logo_game_playstation,
        R.drawable.ico_logo_game_steam,
        R.drawable.ico_logo_game_xbox
    )

    val shopList = listOf(//3
        R.drawable.ico_logo_shop_amazon,
        R.drawable.ico_logo_shop_shopify,
        R.drawable.ico_logo_shop_taobao
    )

    val codeList = listOf(//6
        R.drawable.ico_logo_code_bitbucket,
        R.drawable.ico_logo_code_codepen,
        R.drawable.ico_logo_code_dropbox,
        R.drawable.ico_logo_code_github,
        R.drawable.ico_logo_code_gitlab,
        R.drawable.ico_logo_code_slack
    )

    val otherList = listOf(//3
        R.drawable.ico_logo_other_ok,
        R.drawable.ico_logo_other_vk,
        R.drawable.ico_logo_other_yandex_zen,
    )

    // Position 0 must stay the "none" entry, since the grid treats index 0 specially. The groups
    // follow in the order they are added here; with the lists as written that is 1 + 84 = 85
    // entries.
    val logoList = mutableListOf<Int>()
    logoList.add(R.drawable.ic_logo_none)
    logoList.addAll(pixelList)
    logoList.addAll(utilList)
    logoList.addAll(socialList)
    logoList.addAll(streamList)
    logoList.addAll(chatList)
    logoList.addAll(designList)
    logoList.addAll(developList)
    logoList.addAll(financeList)
    logoList.addAll(gameList)
    logoList.addAll(shopList)
    logoList.addAll(codeList)
    logoList.addAll(otherList)

    // Scrolling is set on this outer Column, so the grid is laid out at its full height and the
    // whole page scrolls as one.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(
                rememberScrollState()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Four columns are requested here; how the 85 tiles wrap into rows is left to
        // VerticalGrid.
        VerticalGrid(
            modifier = modifier
                .padding(start = 23.dp, top = 21.dp, end = 23.dp)
                .fillMaxWidth(),
            columns = 4,
        ) {
            // Selection compares drawable ids, so if the same id were listed twice, both tiles
            // would show as selected at once.
            logoList.forEachIndexed { index, logoId ->
                LogoItem(
                    modifier = Modifier.padding(9.dp),
                    drawableResId = logoId,
                    // the first item means "no logo", stored as -1
                    selected = if (index == 0) templateVO.logo == -1 else templateVO.logo == logoId,
                    onSelect = {
                        if (index == 0) {
                            // The "none" tile reports -1 rather than its own drawable id, which
                            // matches the selected check above. For example, a template whose logo
                            // is -1 highlights tile 0 and no other tile.
                            onSelect(-1)
                        } else {
                            // Every other tile reports its drawable id, and that id itself becomes
                            // the stored logo value.
                            onSelect(logoId)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Draws one square, rounded tile whose fill and border reflect the selected state, and calls
 * onSelect when the tile is tapped.
 */
@Composable
private fun LogoItem(
    modifier: Modifier = Modifier,
    @DrawableRes drawableResId: Int,
    selected: Boolean,
    onSelect: () -> Unit,
) {
    // A selected tile gets a half-transparent primary container fill; an unselected tile uses the
    // low surface container color.
    val background = if (selected) {
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
    } else {
        MaterialTheme.colorScheme.surfaceContainerLow
    }
    // aspectRatio(1f) makes each tile as tall as its cell is wide. The clip comes before the
    // background so the fill takes the rounded shape. The border keeps its 1dp width when
    // unselected and only drops to alpha 0, so selecting a tile never changes its size.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(24.dp))
            .background(background)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.primary.copy(alpha = if (selected) 0.5f else 0f),
                shape = RoundedCornerShape(24.dp)
            )
            .clickable {
                // Tapping the tile that is already selected does nothing. A choice can therefore
                // only be cleared by picking the "none" tile.
                if (selected.not()) {
                    onSelect()
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier
                .padding(if (drawableResId == R.drawable.ic_logo_none) 21.dp else 15.dp)
                .fillMaxSize(),
            painter = painterResource(drawableResId),
            contentDescription = "",
        )
    }
}
