#!/bin/bash
# Makes the sample pictures, sounds and videos of the content server stand-in with Debian's
# ffmpeg and copies a font of this machine; files already there are kept (see .gitignore).
# ContentServer.start runs it with the data folder as $1.
D=${1:-$(dirname "$0")}
ff() { # ff FILE INPUT...: FILE made by ffmpeg from INPUT, unless it is there
    local out=$D/$1
    shift
    [ -s "$out" ] && return
    mkdir -p "$(dirname "$out")"
    local part
    part=$(dirname "$out")/.part$$-$(basename "$out")
    ffmpeg -nostdin -loglevel error -y "$@" "$part" && mv "$part" "$out"
}
picture() { ff "$1" -f lavfi -i "color=c=$2:s=$3,format=rgba" -frames:v 1; }
video() { ff "$1" -f lavfi -i "$2=s=320x180:r=30:d=2" -c:v libx264 -preset ultrafast -pix_fmt yuv420p; }
sound() { ff "$1" -f lavfi -i "sine=f=$2:d=2"; }
FONT=/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf
[ -f "$FONT" ] || FONT=$(find /usr/share/fonts -name '*.ttf' | head -n 1)
font() { [ -s "$D/$1" ] || { mkdir -p "$(dirname "$D/$1")" && cp "$FONT" "$D/$1"; }; }

# logo backgrounds, stickers and logo templates (all of style 1, the style the logo list asks for):
# a square of its own colour each, and a background and a font for the logo templates
colors=(0x3a86ff 0x8338ec 0xff006e 0xfb5607 0xffbe0b 0x06d6a0 0x118ab2 0xef476f 0x2a9d8f 0x9b5de5 0x00bbf9 0xf15bb5)
tail -n +2 "$D/table_gaming_logo_maker.tsv" | while IFS=$'\t' read -r id icon link rest; do
    picture "LOGO_MAKER_GAMING/$link/$icon" "${colors[(id - 1) % ${#colors[@]}]}" 128x128
done
picture LOGO_MAKER_GAMING/logo_1/background.png 0x1b1b3a 512x512
picture LOGO_MAKER_GAMING/logo_2/background.png 0x14342b 512x512
font LOGO_MAKER_GAMING/logo_1/font.ttf
font LOGO_MAKER_GAMING/logo_2/font.ttf
font LOGO_MAKER_GAMING/bg_scifi_1/font.ttf

# the intro glitch template and its example video
T=LOGO_MAKER_GAMING/glitch_intro_1
picture $T/icon1.png 0xffbe0b 96x96
picture $T/data/d0.png 0xff5c23@0.3 320x180
picture $T/data/d1.png 0x14d8d1@0.3 320x180
sound $T/data/sound.aac 440
video $T/video_background.mp4 testsrc
video $T/video.mp4 testsrc2
font $T/text/font.ttf
ff ${T}_video_ex/static.png -f lavfi -i "color=c=0x14d8d1@0.8:s=320x30,format=rgba,pad=320:180:0:150:color=black@0" -frames:v 1
video ${T}_video_ex/video.mp4 smptebars

# the music list and the house ads
sound sound/sine_beat.aac 330
video AD_LIST/ad_video.mp4 testsrc2
picture AD_LIST/ad_icon.png 0x06d6a0 128x128
picture AD_LIST/ad_icon_2.png 0xef476f 128x128
