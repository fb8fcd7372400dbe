#!/usr/bin/env bash
# Installs what the build needs on a new machine: Debian's aapt and the framework resources that it links against.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res
fi
