-- telnovia.db: the schema of every table the app reads or writes (columns checked against the SQL in the code),
-- and the small seed the start path and home need. Other areas add their seed rows in 2N_<area>.sql.
-- Names are as the code spells them (SQLite matches table and column names case-insensitively).
-- FAcount holds the user's fid (text); ids are integers; dates are text 'yyyy-MM-dd' (createTime with the time).
CREATE TABLE android_metadata (locale TEXT DEFAULT 'zh_CN');
INSERT INTO android_metadata VALUES ('zh_CN');

-- The shipped database is at schema version 11 (ShellSplashActivity treats older ones as a fresh install);
-- assets/lgsql.xml holds the updates above it.
PRAGMA user_version = 11;

-- ---------------------------------------------------------------- plans (per user, FAcount)
CREATE TABLE T_Fitness_Plan2 (
  FGUID TEXT, FID INTEGER, FAcount TEXT,
  FName TEXT, FName_l1 TEXT, FName_l2 TEXT,
  FDiscription TEXT, FDiscription_l1 TEXT, FDiscription_l2 TEXT,
  FVersion INTEGER, FStartDate TEXT, FPeriodPerCircle INTEGER, FDayPerCircle INTEGER,
  FDesginDesc TEXT, createName TEXT, createTime TEXT, FFromSuitID INTEGER,
  FFlag INTEGER DEFAULT 0);
CREATE TABLE T_Fit_P_Day2 (
  FGUID TEXT, FID INTEGER, FOrder INTEGER, FAcount TEXT,
  FName TEXT, FName_l1 TEXT, FName_l2 TEXT,
  FFlag INTEGER DEFAULT 0, FVersion INTEGER, FDesginDesc TEXT);
CREATE TABLE T_Fit_P_Detail2 (
  FGUID TEXT, FPlanID INTEGER, FDayID INTEGER, FExerRefID INTEGER, FAcount TEXT,
  FExerciseOrder INTEGER, FExerSecOrder INTEGER, FExerciseProps INTEGER, FVersion INTEGER,
  FFlag INTEGER DEFAULT 0);
CREATE TABLE T_Fit_P_RPV2 (
  FGUID TEXT, FID INTEGER, FSetOrder INTEGER, FProp INTEGER, FAcount TEXT, FValue REAL,
  FFlag INTEGER DEFAULT 0);
CREATE TABLE T_Fit_P_Ref2 (
  FGUID TEXT, FID INTEGER, FAcount TEXT, FExerID INTEGER,
  FFlag INTEGER DEFAULT 0);
CREATE TABLE T_Fit_P_Do2 (
  FGUID TEXT, FID INTEGER, FAcount TEXT, FDate TEXT, FPlanID INTEGER, FPlanDay INTEGER,
  FExerPID INTEGER, FDo INTEGER, FDoRecID INTEGER, FVersion INTEGER,
  FFlag INTEGER DEFAULT 0);
CREATE TABLE T_Fit_P_DoR2 (
  FGUID TEXT, FID INTEGER, FSetOrder INTEGER, FProp INTEGER, FAcount TEXT, FValue REAL, FVersion INTEGER,
  FFlag INTEGER DEFAULT 0);
CREATE TABLE t_plan_schedue (
  FGUID TEXT, FPlanId INTEGER, FDayId INTEGER, FAcount TEXT, FDate TEXT);
CREATE TABLE t_fit_day_work (
  FUUID TEXT, FPlanId INTEGER, FDayId INTEGER, FAcount TEXT, FFinishDate TEXT, FFinishTimes INTEGER);
CREATE TABLE T_Fit_Share_Ref (
  FGUID TEXT, FAcount TEXT, createID TEXT, createName TEXT, FVersion INTEGER);

-- ---------------------------------------------------------------- social and body (per user)
CREATE TABLE t_lg_friends (
  FOwerId TEXT, FFriendsId TEXT, FFriendAcount TEXT, FFriendName TEXT);
CREATE TABLE t_receive_friends (
  FOwerId TEXT, FFriendsId TEXT, FFriendAcount TEXT, FFriendName TEXT);
CREATE TABLE t_weight_track (
  FUser TEXT, FDate TEXT, Fweight INTEGER);

-- ---------------------------------------------------------------- exercise catalogue (shared)
CREATE TABLE T_Exer_Base (
  FID INTEGER, FNumber TEXT,
  FName TEXT, FName_l1 TEXT, FName_l2 TEXT, FPYName TEXT,
  FDiscription TEXT, FDiscription_l1 TEXT, FDiscription_l2 TEXT,
  FNote TEXT, FNote_l1 TEXT, FNote_l2 TEXT,
  FChange TEXT, FChange_l1 TEXT, FChange_l2 TEXT,
  FIcon TEXT, FExerciseType INTEGER, FBody INTEGER, FEq INTEGER, FVideo TEXT,
  FLevel INTEGER, FForce INTEGER, FDataLevel INTEGER DEFAULT 0,
  FFlag INTEGER DEFAULT 0, FVersion INTEGER);
CREATE TABLE T_Ex_B_Step (
  FID INTEGER, FOrder INTEGER, FName TEXT, FName_l1 TEXT, FName_l2 TEXT,
  FDiscription TEXT, FDiscription_l1 TEXT, FDiscription_l2 TEXT,
  FPic TEXT, FVoice TEXT, FFlag INTEGER DEFAULT 0, FVersion INTEGER);
CREATE TABLE T_Ex_B_Props (
  FID INTEGER, FOrder INTEGER, FProp INTEGER, FFlag INTEGER DEFAULT 0, FVersion INTEGER);
CREATE TABLE T_Ex_B_Muscle (
  FID INTEGER, FOrder INTEGER, FMuscle INTEGER, FFlag INTEGER DEFAULT 0, FVersion INTEGER);
CREATE TABLE T_Exer_Prop (
  FID INTEGER, FName TEXT, FUnitName TEXT, FFlag INTEGER DEFAULT 0, FVersion INTEGER);
CREATE TABLE T_Ex_Muscle (
  FID INTEGER, FName TEXT, FPicture TEXT);
CREATE TABLE T_Exercise_Type (
  FID INTEGER, FName TEXT, FPic TEXT);
CREATE TABLE T_Fit_Eq_Prop (
  FID INTEGER, FName TEXT, FPic TEXT);
CREATE TABLE T_Fit_Eq (
  FID INTEGER, FNumber TEXT, FName TEXT, FName_l1 TEXT, FName_l2 TEXT, FIsFamily INTEGER,
  FDiscription TEXT, FDiscription_l1 TEXT, FDiscription_l2 TEXT,
  FEqProp1 INTEGER, FEqProp2 INTEGER, FIcon TEXT, FFlag INTEGER DEFAULT 0, FVersion INTEGER);
CREATE TABLE t_exercise_body (
  FID INTEGER, FName TEXT);
CREATE TABLE t_exer_level (
  FID INTEGER, FName TEXT);
CREATE TABLE t_exer_force (
  FID INTEGER, FName TEXT);

-- ---------------------------------------------------------------- training suites (shared)
CREATE TABLE t_train_suit (
  FID INTEGER, FNumber TEXT, FName TEXT, FName_l1 TEXT, FName_l2 TEXT,
  FDiscription TEXT, FDiscription_l1 TEXT, FDiscription_l2 TEXT,
  FIcon TEXT, FLevel INTEGER, FDetailID INTEGER, FFlag INTEGER DEFAULT 0, FVersion INTEGER,
  FDesginDesc TEXT, FPeriod INTEGER);
CREATE TABLE T_T_S_Day (
  FID INTEGER, FOrder INTEGER, FName TEXT, FName_l1 TEXT, FName_l2 TEXT,
  FFlag INTEGER DEFAULT 0, FVersion INTEGER, FDesginDesc TEXT);
CREATE TABLE T_T_S_Detail (
  FID INTEGER, FDayID INTEGER, FExerOrder INTEGER, FExerciseID INTEGER, FExerciseParm INTEGER,
  FFlag INTEGER DEFAULT 0, FVersion INTEGER, FExerSecOrder INTEGER);
CREATE TABLE T_T_S_Detail_GO (
  FID INTEGER, FDayId INTEGER, FExerOrder INTEGER, FOrder INTEGER, FExerSecOrder INTEGER,
  FFlag INTEGER DEFAULT 0, FVersion INTEGER);
CREATE TABLE T_T_S_RPV (
  FID INTEGER, FSetOrder INTEGER, FProp INTEGER, FValue REAL, FFlag INTEGER DEFAULT 0, FVersion INTEGER);
CREATE TABLE T_T_S_Filter (
  FID INTEGER, FName TEXT, FFlag INTEGER DEFAULT 0, FVersion INTEGER);
CREATE TABLE T_T_S_F_Value (
  FSuiteID INTEGER, FFilterID INTEGER, FValue TEXT, FFlag INTEGER DEFAULT 0, FVersion INTEGER);
CREATE TABLE T_Train_Goal (
  FID INTEGER, FName TEXT, FDiscription TEXT);

-- ---------------------------------------------------------------- user habits (registration, user info)
CREATE TABLE T_User_Habits (
  FID INTEGER, FName TEXT, FDiscription TEXT);
INSERT INTO T_User_Habits (FID, FName, FDiscription) VALUES
  (1, '很少运动', '平时几乎不运动'),
  (2, '偶尔运动', '每周运动一到两次'),
  (3, '经常运动', '每周运动三次以上');
