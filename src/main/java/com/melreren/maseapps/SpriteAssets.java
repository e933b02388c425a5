/*
 * Loads every sprite image the constructor names, each from a path under sprites/, into an m_2,
 * then builds an h_2 from it. Each image is kept as a Texture/Region field pair. One exception is
 * the background effect images: 36 numbered files are collected into a single a_2 list. Another is
 * floorRegionAlias, which is built from an existing region rather than from a texture. The fields
 * are package-private, so they are read only by other classes in com.melreren.maseapps. All
 * loading happens eagerly in the one constructor, so everything is ready once it returns.
 */
package com.melreren.maseapps;

import p0.m_2;
import q0.h_2;
import w0.a_2;

public class SpriteAssets {

    m_2 backgroundTexture;
    h_2 backgroundRegion;

    /**
     * Filled by the constructor loop with one h_2 per file, passed to j in order from 1.png up to
     * 36.png.
     */
    a_2<h_2> bgEffectRegions;
    /**
     * Overwritten on every loop pass, so after construction this field and bgEffectRegion refer to
     * the objects built from 36.png.
     */
    m_2 bgEffectTexture;
    h_2 bgEffectRegion;

    m_2 gameOverTexture;
    h_2 gameOverRegion;

    /**
     * Loaded from sprites/player/dot.png, a different file from rootDotTexture, which comes from
     * sprites/dot.png.
     */
    m_2 dotTexture;
    h_2 dotRegion;

    m_2 jumpPlatformTexture;
    h_2 jumpPlatformRegion;
    m_2 floorTexture;
    h_2 floorRegion;
    m_2 floor2Texture;
    h_2 floor2Region;
    /**
     * Built from floorRegion rather than from a texture, giving a second h_2 object made from the
     * floor region; floor2Region plays no part in it.
     */
    h_2 floorRegionAlias;

    m_2 spikesTexture;
    h_2 spikesRegion;
    m_2 jumpSpikesTexture;
    h_2 jumpSpikesRegion;
    m_2 jumpSpikesDownTexture;
    h_2 jumpSpikesDownRegion;

    m_2 glowTexture;
    h_2 glowRegion;

    m_2 checkpointTexture;
    h_2 checkpointRegion;

    /**
     * Six separate images 0.png to 5.png from sprites/Bar, each with its own field pair, not a
     * list like bgEffectRegions.
     */
    m_2 bar0Texture;
    h_2 bar0Region;
    m_2 bar1Texture;
    h_2 bar1Region;
    m_2 bar2Texture;
    h_2 bar2Region;
    m_2 bar3Texture;
    h_2 bar3Region;
    m_2 bar4Texture;
    h_2 bar4Region;
    m_2 bar5Texture;
    h_2 bar5Region;

    m_2 starTexture;
    h_2 starRegion;
    m_2 energyTexture;
    h_2 energyRegion;
    m_2 heartTexture;
    h_2 heartRegion;
    m_2 hitboxTexture;
    h_2 hitboxRegion;
    m_2 hitboxBigTexture;
    h_2 hitboxBigRegion;

    //Menu sprites
    m_2 adsTexture;
    h_2 adsRegion;
    m_2 crownTexture;
    h_2 crownRegion;
    m_2 likeTexture;
    h_2 likeRegion;
    m_2 rateTexture;
    h_2 rateRegion;
    m_2 soundOffTexture;
    h_2 soundOffRegion;
    m_2 soundOnTexture;
    h_2 soundOnRegion;
    m_2 playTexture;
    h_2 playRegion;
    m_2 playEffectTexture;
    h_2 playEffectRegion;
    m_2 infoTexture;
    h_2 infoRegion;
    m_2 instructionsTexture;
    h_2 instructionsRegion;
    m_2 newHighscoreTexture;
    h_2 newHighscoreRegion;
    m_2 rateGameBgTexture;
    h_2 rateGameBgRegion;
    m_2 rateGameTexture;
    h_2 rateGameRegion;
    m_2 shareTexture;
    h_2 shareRegion;
    m_2 leaderboardTexture;
    h_2 leaderboardRegion;
    m_2 rootDotTexture;
    h_2 rootDotRegion;
    m_2 achievementsTexture;
    h_2 achievementsRegion;
    m_2 multiplayerTexture;
    h_2 multiplayerRegion;

    //Multiplayer sprites
    m_2 timer1Texture;
    h_2 timer1Region;
    m_2 timer2Texture;
    h_2 timer2Region;
    m_2 timer3Texture;
    h_2 timer3Region;
    m_2 youWonTexture;
    h_2 youWonRegion;
    m_2 youLostTexture;
    h_2 youLostRegion;
    m_2 drawTexture;
    h_2 drawRegion;
    m_2 waitingTexture;
    h_2 waitingRegion;
    m_2 inviteBannerTexture;
    h_2 inviteBannerRegion;
    m_2 inviteTexture;
    h_2 inviteRegion;
    m_2 player2TextTexture;
    h_2 player2TextRegion;

    /**
     * These pairs cover a top view with weekly and daily variants, each with a frame image and a
     * text image; topTexture and topTextTexture are the variants without weekly or daily in their
     * names.
     */
    m_2 topTexture;
    h_2 topRegion;
    m_2 topFrameWeeklyTexture;
    h_2 topFrameWeeklyRegion;
    m_2 topTextTexture;
    h_2 topTextRegion;
    m_2 topTextWeeklyTexture;
    h_2 topTextWeeklyRegion;
    m_2 topFrameDailyTexture;
    h_2 topFrameDailyRegion;
    m_2 topTextDailyTexture;
    h_2 topTextDailyRegion;
    m_2 attemptsTexture;
    h_2 attemptsRegion;
    m_2 newMessageTexture;
    h_2 newMessageRegion;

    /**
     * Package-private, so only code in com.melreren.maseapps can create it. Every asset is loaded
     * here, one file per field, and each texture gets the same Linear, Linear argument to F. Only
     * one ordering matters: floorRegionAlias needs floorRegion assigned first.
     */
    SpriteAssets(){
        // Every asset follows the same three steps: create the m_2 from a path, call F on it, then
        // create the h_2 from it. F is called before the h_2 is made.
        backgroundTexture = new m_2("sprites/bg/BG.png");
        backgroundTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        backgroundRegion = new h_2(backgroundTexture);

        // Created once before the loop, so all 36 regions go into the same list.
        bgEffectRegions = new a_2<>();
        // Runs for imageIndex 1 through 36, because the bound 37 is exclusive. Adding or removing
        // files in sprites/bg_effect means changing 37 to the new count plus one.
        for (int imageIndex = 1; imageIndex < 37; imageIndex++){
            // The path is built from the index; for example, imageIndex 7 gives
            // "sprites/bg_effect/7.png". The files must therefore be numbered without gaps,
            // starting at 1.
            bgEffectTexture = new m_2("sprites/bg_effect/" + imageIndex + ".png");
            bgEffectTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
            bgEffectRegion = new h_2(bgEffectTexture);
            // Adding the region is the only place each loop pass is kept, since the two fields
            // above are replaced on the next pass.
            bgEffectRegions.j(bgEffectRegion);
        }

        gameOverTexture = new m_2("sprites/gameover/GameOver.png");
        gameOverTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        gameOverRegion = new h_2(gameOverTexture);

        dotTexture = new m_2("sprites/player/dot.png");
        dotTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        dotRegion = new h_2(dotTexture);

        // The three platform images and the three spike images below all come from
        // sprites/platforms.
        jumpPlatformTexture = new m_2("sprites/platforms/jump-160.png");
        jumpPlatformTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        jumpPlatformRegion = new h_2(jumpPlatformTexture);
        floorTexture = new m_2("sprites/platforms/floor.png");
        floorTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        floorRegion = new h_2(floorTexture);
        floor2Texture = new m_2("sprites/platforms/floor_2.png");
        floor2Texture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        floor2Region = new h_2(floor2Texture);
        // Must come after floorRegion is assigned above; moved earlier, floorRegion would still be
        // null when passed to h_2.
        floorRegionAlias = new h_2(floorRegion);

        spikesTexture = new m_2("sprites/platforms/spikes-160.png");
        spikesTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        spikesRegion = new h_2(spikesTexture);
        jumpSpikesTexture = new m_2("sprites/platforms/jump-spikes.png");
        jumpSpikesTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        jumpSpikesRegion = new h_2(jumpSpikesTexture);
        jumpSpikesDownTexture = new m_2("sprites/platforms/jump-spikes-down.png");
        jumpSpikesDownTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        jumpSpikesDownRegion = new h_2(jumpSpikesDownTexture);

        // The glow image is read from sprites/Glow/glow-1.png, the only file loaded from that
        // folder.
        glowTexture = new m_2("sprites/Glow/glow-1.png");
        glowTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        glowRegion = new h_2(glowTexture);

        checkpointTexture = new m_2("sprites/checkpoint/checkpoint.png");
        checkpointTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        checkpointRegion = new h_2(checkpointTexture);

        bar0Texture = new m_2("sprites/Bar/0.png");
        bar0Texture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        bar0Region = new h_2(bar0Texture);
        bar1Texture = new m_2("sprites/Bar/1.png");
        bar1Texture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        bar1Region = new h_2(bar1Texture);
        bar2Texture = new m_2("sprites/Bar/2.png");
        bar2Texture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        bar2Region = new h_2(bar2Texture);
        bar3Texture = new m_2("sprites/Bar/3.png");
        bar3Texture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        bar3Region = new h_2(bar3Texture);
        bar4Texture = new m_2("sprites/Bar/4.png");
        bar4Texture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        bar4Region = new h_2(bar4Texture);
        bar5Texture = new m_2("sprites/Bar/5.png");
        bar5Texture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        bar5Region = new h_2(bar5Texture);

        // The star, energy and heart icons come from sprites/Icons; the two hitbox images are read
        // directly from sprites/.
        starTexture = new m_2("sprites/Icons/star.png");
        starTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        starRegion = new h_2(starTexture);
        energyTexture = new m_2("sprites/Icons/energy.png");
        energyTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        energyRegion = new h_2(energyTexture);
        heartTexture = new m_2("sprites/Icons/heart.png");
        heartTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        heartRegion = new h_2(heartTexture);
        hitboxTexture = new m_2("sprites/hitbox.png");
        hitboxTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        hitboxRegion = new h_2(hitboxTexture);
        hitboxBigTexture = new m_2("sprites/hitbox_big.png");
        hitboxBigTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        hitboxBigRegion = new h_2(hitboxBigTexture);

        // The menu images below come from several folders, not only sprites/Meny: Instructions
        // from sprites/info, NewHighscore and Share from sprites/, the two rate images from
        // sprites/rate_game, and three images from sprites/multiplayer.
        adsTexture = new m_2("sprites/Meny/Ads.png");
        adsTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        adsRegion = new h_2(adsTexture);
        crownTexture = new m_2("sprites/Meny/Crown.png");
        crownTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        crownRegion = new h_2(crownTexture);
        likeTexture = new m_2("sprites/Meny/Like.png");
        likeTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        likeRegion = new h_2(likeTexture);
        rateTexture = new m_2("sprites/Meny/Rate.png");
        rateTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        rateRegion = new h_2(rateTexture);
        soundOffTexture = new m_2("sprites/Meny/sound-off.png");
        soundOffTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        soundOffRegion = new h_2(soundOffTexture);
        soundOnTexture = new m_2("sprites/Meny/sound-on.png");
        soundOnTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        soundOnRegion = new h_2(soundOnTexture);
        playTexture = new m_2("sprites/Meny/Play.png");
        playTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        playRegion = new h_2(playTexture);
        playEffectTexture = new m_2("sprites/Meny/play_effect.png");
        playEffectTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        playEffectRegion = new h_2(playEffectTexture);
        infoTexture = new m_2("sprites/Meny/Info.png");
        infoTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        infoRegion = new h_2(infoTexture);
        // Read from sprites/info, even though it is grouped with the menu images.
        instructionsTexture = new m_2("sprites/info/Instructions.png");
        instructionsTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        instructionsRegion = new h_2(instructionsTexture);
        newHighscoreTexture = new m_2("sprites/NewHighscore.png");
        newHighscoreTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        newHighscoreRegion = new h_2(newHighscoreTexture);
        // The rate background and the rate image come from sprites/rate_game. They are separate
        // files from rateTexture above, which is read from sprites/Meny/Rate.png.
        rateGameBgTexture = new m_2("sprites/rate_game/Rate-BG.png");
        rateGameBgTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        rateGameBgRegion = new h_2(rateGameBgTexture);
        rateGameTexture = new m_2("sprites/rate_game/Rate.png");
        rateGameTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        rateGameRegion = new h_2(rateGameTexture);
        shareTexture = new m_2("sprites/Share.png");
        shareTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        shareRegion = new h_2(shareTexture);
        // Leaderboard, achievements and multiplayer images are read from sprites/multiplayer,
        // though their fields sit in the menu group.
        leaderboardTexture = new m_2("sprites/multiplayer/Leaderboard.png");
        leaderboardTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        leaderboardRegion = new h_2(leaderboardTexture);
        // This dot comes from sprites/dot.png, not from sprites/player/dot.png used for
        // dotTexture, so the two are different images.
        rootDotTexture = new m_2("sprites/dot.png");
        rootDotTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        rootDotRegion = new h_2(rootDotTexture);
        achievementsTexture = new m_2("sprites/multiplayer/achivements.png");
        achievementsTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        achievementsRegion = new h_2(achievementsTexture);
        multiplayerTexture = new m_2("sprites/multiplayer/Multiplayer.png");
        multiplayerTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        multiplayerRegion = new h_2(multiplayerTexture);

        //Multiplayer sprites
        timer1Texture = new m_2("sprites/multiplayer/timer/1.png");
        timer1Texture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        timer1Region = new h_2(timer1Texture);
        timer2Texture = new m_2("sprites/multiplayer/timer/2.png");
        timer2Texture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        timer2Region = new h_2(timer2Texture);
        timer3Texture = new m_2("sprites/multiplayer/timer/3.png");
        timer3Texture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        timer3Region = new h_2(timer3Texture);
        // The three result images, You-won, You-lost and Draw, come from sprites/multiplayer. The
        // waiting, invite and player2-text images come from the same folder.
        youWonTexture = new m_2("sprites/multiplayer/You-won.png");
        youWonTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        youWonRegion = new h_2(youWonTexture);
        youLostTexture = new m_2("sprites/multiplayer/You-lost.png");
        youLostTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        youLostRegion = new h_2(youLostTexture);
        drawTexture = new m_2("sprites/multiplayer/Draw.png");
        drawTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        drawRegion = new h_2(drawTexture);
        waitingTexture = new m_2("sprites/multiplayer/waiting.png");
        waitingTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        waitingRegion = new h_2(waitingTexture);
        inviteBannerTexture = new m_2("sprites/multiplayer/Invite-banner.png");
        inviteBannerTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        inviteBannerRegion = new h_2(inviteBannerTexture);
        inviteTexture = new m_2("sprites/multiplayer/Invite.png");
        inviteTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        inviteRegion = new h_2(inviteTexture);
        player2TextTexture = new m_2("sprites/multiplayer/player2-text.png");
        player2TextTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        player2TextRegion = new h_2(player2TextTexture);

        // The six top images all come from sprites/multiplayer and are loaded in the same order
        // their fields are declared.
        topTexture = new m_2("sprites/multiplayer/top.png");
        topTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        topRegion = new h_2(topTexture);
        topFrameWeeklyTexture = new m_2("sprites/multiplayer/top_frame_weekly.png");
        topFrameWeeklyTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        topFrameWeeklyRegion = new h_2(topFrameWeeklyTexture);
        topTextTexture = new m_2("sprites/multiplayer/top_text.png");
        topTextTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        topTextRegion = new h_2(topTextTexture);
        topTextWeeklyTexture = new m_2("sprites/multiplayer/top_text_weekly.png");
        topTextWeeklyTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        topTextWeeklyRegion = new h_2(topTextWeeklyTexture);
        topFrameDailyTexture = new m_2("sprites/multiplayer/top_frame_daily.png");
        topFrameDailyTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        topFrameDailyRegion = new h_2(topFrameDailyTexture);
        topTextDailyTexture = new m_2("sprites/multiplayer/top_text_daily.png");
        topTextDailyTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        topTextDailyRegion = new h_2(topTextDailyTexture);

        // Read from sprites/Meny even though it is loaded after the multiplayer images; the
        // new-message image below comes from the same folder.
        attemptsTexture = new m_2("sprites/Meny/attempts.png");
        attemptsTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        attemptsRegion = new h_2(attemptsTexture);

        // The last asset loaded. Once this line runs, every field in the class has been assigned,
        // and the constructor returns.
        newMessageTexture = new m_2("sprites/Meny/new_message.png");
        newMessageTexture.F(m_2.a_2.Linear, m_2.a_2.Linear);
        newMessageRegion = new h_2(newMessageTexture);
    }
}
