#!/bin/bash
# Unpacks the AARs (and the viewpagerindicator apklib), puts their classes into target/classes and
# makes R for the app and every package whose R the code imports, with Debian's aapt.
set -e
t=target; mkdir -p $t/classes $t/generated-sources/r $t/generated-sources/apklib
res=(); assets=(); pk=(com.welbelia.clubhousebookingmodule com.welbelia.fun.ecard.impl com.welbelia.fun.goShop
  com.welbelia.pay com.welbelia.pc_hk com.welbelia.basic.fun com.welbelia.fun.inboxMsg)
for a in $t/aar/*.aar $t/aar/*.apklib; do
  [ -f "$a" ] || continue
  d=${a%.*}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qqo $d/classes.jar -d $t/classes -x 'META-INF/*'
  # apklib sources; the tab/icon indicators do not build against SDK 35 and nothing uses them
  [ -d $d/src ] && cp -r $d/src/. $t/generated-sources/apklib/ && rm -f $t/generated-sources/apklib/com/viewpagerindicator/{IcsLinearLayout,IconPageIndicator,TabPageIndicator}.java
  # androidx.core only lends its classes (Play services use them); its resources clash with support-compat
  case $d in *androidx.core.core) continue;; esac
  [ -d $d/res ] && res+=(-S $d/res)
  [ -d $d/assets ] && assets+=(-A $d/assets)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pk+=($p)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $([ -d src/main/assets ] && echo -A src/main/assets) "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages $(IFS=:; echo "${pk[*]}") -F $t/resources.ap_
