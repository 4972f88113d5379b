"""Build step: turns the SQL text beside this file (*.sql, in name order) into the asset telnovia.db."""
import glob, os, sqlite3, sys

out_dir = sys.argv[1]
os.makedirs(out_dir, exist_ok=True)
db_path = os.path.join(out_dir, "telnovia.db")
if os.path.exists(db_path):
    os.remove(db_path)
db = sqlite3.connect(db_path)
for sql in sorted(glob.glob(os.path.join(os.path.dirname(os.path.abspath(__file__)), "*.sql"))):
    with open(sql, encoding="utf-8") as f:
        db.executescript(f.read())
db.commit()
db.close()
