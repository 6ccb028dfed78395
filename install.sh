#!/bin/bash
# Debian packages the build and the engine need: aapt and the framework resources it links
# against, unzip for the AARs, and the engine's Python packages for Debian's /usr/bin/python3.
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
  || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
  || ! /usr/bin/python3 -c 'import cryptography, websockets, h2' 2>/dev/null; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res unzip python3 python3-cryptography python3-websockets python3-h2
fi
