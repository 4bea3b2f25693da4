#!/bin/bash
# Links the app's resources with every library's into target/resources.ap_ and writes R for the app, for each module
# package that the code takes an R from, and for each library package.
set -e -o pipefail
T=$(realpath -m "${1:-target}")
S=(); P=(sk.evlenex.sellevia.android.core sk.evlenex.sellevia.android.snackbarreply sk.evlenex.sellevia.blocking.presentation
  sk.evlenex.sellevia.common.module sk.evlenex.sellevia.common_api sk.evlenex.sellevia.components sk.evlenex.sellevia.homepage.module
  sk.evlenex.sellevia.inputmodule sk.evlenex.sellevia.location sk.evlenex.sellevia.photo_camera sk.evlenex.sellevia.pokecui
  sk.evlenex.sellevia.profile sk.evlenex.sellevia.promo sk.evlenex.sellevia.pulltorefresh sk.evlenex.sellevia.rate
  sk.evlenex.sellevia.registration sk.evlenex.sellevia.report sk.evlenex.sellevia.roomcore sk.evlenex.sellevia.sellevia_theme
  sk.evlenex.sellevia.updaterapp sk.evlenex.sellevia.users.presentation sk.evlenex.sellevia.verification
  sellevia.azet.sk.plusinfo.module sk.sellevia.library.pin eu.inloop.android.util.v9 com.avast.android.dialogs)
for d in ../libs/target/aar-x/*; do
  [ -d $d/res ] && S+=(-S $d/res)
  P+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2))
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res -A ../src/main/assets "${S[@]}" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $(IFS=:; echo "${P[*]}") 2>&1 \
  | { grep -v 'nothing matches overlay' || true; }
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=sk.sellevia\n' "$T/resources.ap_" "$(cd ..; pwd)/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
