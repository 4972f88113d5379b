-- Training suites (owner: suite helper): two suites with their days, details (one superset), set values and
-- filter values. Tables come from 01_schema.sql.
-- The details refer to exercises 1-4 and properties 1-2; where the exercise seed has not put them in yet,
-- a plain placeholder row is added (only if that FID is still missing).
INSERT INTO T_Exer_Base (FID, FName, FDiscription, FIcon, FFlag)
  SELECT 1, '俯卧撑', '双手撑地，身体保持一条直线，屈肘下压再推起。', 'exer_1.png', 0 WHERE NOT EXISTS (SELECT 1 FROM T_Exer_Base WHERE FID = 1);
INSERT INTO T_Exer_Base (FID, FName, FDiscription, FIcon, FFlag)
  SELECT 2, '深蹲', '双脚与肩同宽，屈髋屈膝下蹲至大腿与地面平行，再站起。', 'exer_2.png', 0 WHERE NOT EXISTS (SELECT 1 FROM T_Exer_Base WHERE FID = 2);
INSERT INTO T_Exer_Base (FID, FName, FDiscription, FIcon, FFlag)
  SELECT 3, '卷腹', '仰卧屈膝，收紧腹部抬起上背部，再缓慢放下。', 'exer_3.png', 0 WHERE NOT EXISTS (SELECT 1 FROM T_Exer_Base WHERE FID = 3);
INSERT INTO T_Exer_Base (FID, FName, FDiscription, FIcon, FFlag)
  SELECT 4, '平板支撑', '前臂和脚尖撑地，身体保持一条直线。', 'exer_4.png', 0 WHERE NOT EXISTS (SELECT 1 FROM T_Exer_Base WHERE FID = 4);
INSERT INTO T_Exer_Prop (FID, FName, FUnitName, FFlag)
  SELECT 1, '次数', '次', 0 WHERE NOT EXISTS (SELECT 1 FROM T_Exer_Prop WHERE FID = 1);
INSERT INTO T_Exer_Prop (FID, FName, FUnitName, FFlag)
  SELECT 2, '时间', '秒', 0 WHERE NOT EXISTS (SELECT 1 FROM T_Exer_Prop WHERE FID = 2);

-- Suites: FID is the suite id (server counts, comments, filters), FDetailID keys the days' details.
INSERT INTO t_train_suit (FID, FNumber, FName, FDiscription, FIcon, FLevel, FDetailID, FFlag, FVersion, FDesginDesc, FPeriod) VALUES
  (1, 'S001', '居家燃脂入门', '不需要器械，在家就能完成的燃脂训练。每周练两天，每次二十分钟左右。', 'suite_1.png', 0, 101, 0, 1, '上肢和下肢隔天交替，给肌肉留出恢复时间。', 7),
  (2, 'S002', '健身房力量训练', '以大肌群为主的力量训练，包含一组超级组。适合有一定基础的训练者。', 'suite_2.png', 0, 102, 0, 1, '先做核心超级组，再做基础动作。', 7);

-- Days: FOrder is the day's number within the suite's period.
INSERT INTO T_T_S_Day (FID, FOrder, FName, FFlag, FVersion, FDesginDesc) VALUES
  (1001, 1, '上肢训练日', 0, 1, '以俯卧撑为主，注意动作标准。'),
  (1002, 3, '下肢训练日', 0, 1, '深蹲时膝盖不要超过脚尖。'),
  (1003, 2, '核心训练日', 0, 1, '卷腹和平板支撑组成超级组，中间不休息。'),
  (1004, 5, '全身训练日', 0, 1, NULL);

-- Details: FID = the suite's FDetailID; FExerciseParm = the set values (T_T_S_RPV.FID).
INSERT INTO T_T_S_Detail (FID, FDayID, FExerOrder, FExerciseID, FExerciseParm, FFlag, FVersion, FExerSecOrder) VALUES
  (101, 1001, 1, 1, 501, 0, 1, 0),
  (101, 1001, 2, 4, 502, 0, 1, 0),
  (101, 1002, 1, 2, 503, 0, 1, 0),
  (101, 1002, 2, 3, 504, 0, 1, 0),
  (102, 1003, 1, 3, 505, 0, 1, 1),
  (102, 1003, 2, 4, 506, 0, 1, 2),
  (102, 1003, 3, 1, 507, 0, 1, 0),
  (102, 1004, 1, 2, 508, 0, 1, 0),
  (102, 1004, 2, 1, 509, 0, 1, 0);

-- Group order of day 1003: exercises 1 and 2 form a superset (FOrder 1), exercise 3 follows alone.
INSERT INTO T_T_S_Detail_GO (FID, FDayId, FExerOrder, FOrder, FExerSecOrder, FFlag, FVersion) VALUES
  (102, 1003, 1, 1, 1, 0, 1),
  (102, 1003, 2, 1, 2, 0, 1),
  (102, 1003, 3, 2, 0, 0, 1);

-- Set values: one row per set and property; FProp -1 of each set holds that set's seconds (3 s a rep).
INSERT INTO T_T_S_RPV (FID, FSetOrder, FProp, FValue, FFlag, FVersion) VALUES
  (501, 1, 3, 12, 0, 1), (501, 2, 3, 10, 0, 1), (501, 1, -1, 36, 0, 1), (501, 2, -1, 30, 0, 1),
  (502, 1, 2, 30, 0, 1), (502, 1, -1, 30, 0, 1),
  (503, 1, 3, 15, 0, 1), (503, 2, 3, 15, 0, 1), (503, 3, 3, 12, 0, 1), (503, 1, -1, 45, 0, 1), (503, 2, -1, 45, 0, 1), (503, 3, -1, 36, 0, 1),
  (504, 1, 3, 20, 0, 1), (504, 1, -1, 60, 0, 1),
  (505, 1, 3, 20, 0, 1), (505, 2, 3, 20, 0, 1), (505, 1, -1, 60, 0, 1), (505, 2, -1, 60, 0, 1),
  (506, 1, 2, 45, 0, 1), (506, 2, 2, 45, 0, 1), (506, 1, -1, 45, 0, 1), (506, 2, -1, 45, 0, 1),
  (507, 1, 3, 15, 0, 1), (507, 1, -1, 45, 0, 1),
  (508, 1, 3, 12, 0, 1), (508, 2, 3, 12, 0, 1), (508, 1, -1, 36, 0, 1), (508, 2, -1, 36, 0, 1),
  (509, 1, 3, 10, 0, 1), (509, 1, -1, 30, 0, 1);

-- Filters and the suites' filter values (0 gender, 1 age, 3 level, 4 goal, 5 place, 6 intensity; "||" separates values).
INSERT INTO T_T_S_Filter (FID, FName, FFlag, FVersion) VALUES
  (0, '性别', 0, 1), (1, '年龄', 0, 1), (3, '难度', 0, 1), (4, '目标', 0, 1), (5, '场景', 0, 1), (6, '强度', 0, 1);
INSERT INTO T_T_S_F_Value (FSuiteID, FFilterID, FValue, FFlag, FVersion) VALUES
  (1, 0, '0||1', 0, 1), (1, 1, '[18,45)', 0, 1), (1, 3, '1', 0, 1), (1, 4, '1||3', 0, 1), (1, 5, '1', 0, 1), (1, 6, '2', 0, 1),
  (2, 0, '1', 0, 1), (2, 1, '[18,)', 0, 1), (2, 3, '2', 0, 1), (2, 4, '2||4', 0, 1), (2, 5, '5', 0, 1), (2, 6, '3', 0, 1);
