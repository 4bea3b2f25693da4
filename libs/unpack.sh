#!/bin/bash
# Unpacks each AAR: its classes into target/classes, its res/ (aapt2-only syntax rewritten) under target/aar-x
set -e
cd target; mkdir -p classes aar-x
for f in aar/*.aar; do
  d=aar-x/$(basename $f .aar); rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../../$f)
  [ -f $d/classes.jar ] && (cd classes && unzip -qo ../$d/classes.jar)
  [ -d $d/res ] && find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#<attr name="android:lStar"/>##g' {} +
done; true
# flexible-adapter 5.1.0 is built for Java 21 but uses no newer API: mark every class newer than the build's Java 17 as 17
find classes -name '*.class' -exec perl -0777 -pi -e 'substr($_,6,2)=pack("n",61) if unpack("n",substr($_,6,2))>61' {} +
