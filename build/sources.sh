#!/bin/bash
# Usage: sources.sh <source root> <left-out list> <out dir>
# Links every .java/.kt file under <source root> into <out dir>, except the files and folders that the
# left-out list names (paths relative to the source root, one a line, '#' starts a comment). Kotlin and
# Java both compile <out dir>, so a file is in the build whole or not at all.
set -euo pipefail
SRC=$(cd "$1" && pwd); LIST=$2; OUT=$3
rm -rf "$OUT"; mkdir -p "$OUT"
mapfile -t LEFT < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | grep -v '^$' || true)
cd "$SRC"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort | while read -r f; do
  for l in "${LEFT[@]}"; do
    case "$f" in "$l"|"$l"/*) continue 2;; esac
  done
  mkdir -p "$OUT/$(dirname "$f")"; ln -s "$SRC/$f" "$OUT/$f"
done
