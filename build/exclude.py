# reads a maven compile log, appends each failing staged file to build/excluded.txt with its first error as reason
import re,sys
log=open(sys.argv[1]).read()
ex=open('build/excluded.txt').read()
seen=set(l.split('\t')[0] for l in ex.splitlines() if l)
new={}
for m in re.finditer(r'\[ERROR\] (?:e: )?(?:file://)?/work/\S*?/target/staged-src/(\S+?\.(?:kt|java))[:\[ ]\s*(?:\(?[\d, ]+\)?\]?)?:?\s*(?:error:)?\s*(.*)',log):
    f='src/main/java/'+m.group(1); r=m.group(2).strip()
    if f not in seen and f not in new: new[f]=r[:150]
with open('build/excluded.txt','a') as o:
    for f,r in sorted(new.items()): o.write(f'{f}\t{r}\n')
print(len(new),'newly excluded')
