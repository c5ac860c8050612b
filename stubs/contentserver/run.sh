#!/bin/sh
# Starts the content server stand-in on 127.0.0.1, at port $1 or a free one, and prints its URL:
# run the app with -Dlogomaker.server=<that URL>. Needs Java 17 and Debian's ffmpeg.
cd "$(dirname "$0")" && exec java ContentServer.java "${1:-0}" data
