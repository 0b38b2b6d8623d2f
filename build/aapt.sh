#!/bin/bash
# Usage: aapt.sh <manifest> <app res dir> <dir of unpacked AARs> <framework-res.apk> <R.java out dir> <resources apk out> [<more app R packages, colon-separated>]
# Links the app's res/ (highest priority) and every AAR's res/ with Debian's aapt against framework-res.apk,
# writes R.java for the app package and for each AAR package that has resources (AAR classes.jar carry no R).
set -euo pipefail
MANIFEST=$1; APPRES=$2; AARDIR=$3; FRAMEWORK=$4; RDIR=$5; APK=$6
mkdir -p "$RDIR" "$(dirname "$APK")"
S=(); PKGS=(${7:+${7//:/ }})
for d in "$AARDIR"/*/; do
  # pre-AndroidX support-library AARs (there only for classes: Glide 3's overloads, facebook-core 5)
  # clash with androidx.core's attrs (fontStyle, ...): their res/ is not linked
  case "$(basename "$d")" in com.android.support.*|android.arch.*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$APPRES" "${S[@]}" \
     -I "$FRAMEWORK" -J "$RDIR" -F "$APK" --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)"
cp "$MANIFEST" "$(dirname "$APK")/AndroidManifest.xml"
