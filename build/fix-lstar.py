# android:lStar (API 31) is unknown to Debian's framework-res, so its attr lines are dropped from the
# libraries' res; this puts it back into the generated ColorStateListItem styleable of each R.java
# given, which androidx.core reads it through.
import re, sys
LSTAR = 0x01010647
for path in sys.argv[1:]:
    src = open(path).read()
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', src)
    if not m or 'ColorStateListItem_android_lStar' in src:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    k = sum(1 for i in ids if i < LSTAR)
    ids.insert(k, LSTAR)
    src = src[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + src[m.end(2):]
    src = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);',
                 lambda n: n.group(1) + str(int(n.group(2)) + (1 if int(n.group(2)) >= k else 0)) + ';', src)
    src = src.replace('public static final int[] ColorStateListItem = {',
                      'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem = {' % k, 1)
    open(path, 'w').write(src)
