-- Exercise catalogue (owner: exercise): the lists the chooser and the advanced search show (muscles, exercise types,
-- equipment kinds, equipment, body areas, levels, forces), the value properties, and eleven exercises with their steps,
-- properties and muscles. Tables come from 01_schema.sql.
-- The chooser filters by the row number (FID order, 1-based): tab "muscle" matches T_Exer_Base.FBody, so each muscle FID
-- is the body area of the same FID in t_exercise_body, and an exercise's FBody is the area of its primary muscle.
-- FPYName is the initial of FName's pinyin: the A-Z list shows it as the section header and sorts by it, then by FName.
-- Pictures are plain placeholders in assets/ under the names below.

INSERT INTO T_Ex_Muscle (FID, FName, FPicture) VALUES
  (1, '胸大肌', 'muscle_1.png'), (2, '背阔肌', 'muscle_2.png'), (3, '三角肌', 'muscle_3.png'),
  (4, '肱二头肌', 'muscle_4.png'), (5, '腹直肌', 'muscle_5.png'), (6, '股四头肌', 'muscle_6.png'),
  (7, '肱三头肌', 'muscle_7.png'), (8, '臀大肌', 'muscle_8.png');

INSERT INTO t_exercise_body (FID, FName) VALUES
  (1, '胸部'), (2, '背部'), (3, '肩部'), (4, '手臂'), (5, '腹部'), (6, '腿部'),
  (7, '上臂后侧'), (8, '臀部');

INSERT INTO T_Exercise_Type (FID, FName, FPic) VALUES
  (1, '徒手训练', 'type_1.png'), (2, '器械训练', 'type_2.png'), (3, '有氧训练', 'type_3.png'), (4, '拉伸', 'type_4.png');

INSERT INTO T_Fit_Eq_Prop (FID, FName, FPic) VALUES
  (1, '无器械', 'eqprop_1.png'), (2, '哑铃', 'eqprop_2.png'), (3, '杠铃', 'eqprop_3.png'), (4, '健身器械', 'eqprop_4.png');

INSERT INTO T_Fit_Eq (FID, FNumber, FName, FIsFamily, FDiscription, FEqProp1, FIcon, FFlag, FVersion) VALUES
  (1, 'E001', '无', 1, '不需要器械', 1, 'eq_1.png', 0, 1),
  (2, 'E002', '哑铃', 1, '可调节重量的哑铃', 2, 'eq_2.png', 0, 1),
  (3, 'E003', '杠铃', 0, '奥林匹克杠铃', 3, 'eq_3.png', 0, 1),
  (4, 'E004', '拉力器', 0, '龙门架拉力器', 4, 'eq_4.png', 0, 1),
  (5, 'E005', '瑜伽垫', 1, '防滑瑜伽垫', 1, 'eq_5.png', 0, 1);

INSERT INTO t_exer_level (FID, FName) VALUES (1, '初级'), (2, '中级'), (3, '高级');
INSERT INTO t_exer_force (FID, FName) VALUES (1, '推'), (2, '拉'), (3, '静力');

-- Value properties of a set. Prop 3 takes whole numbers only (ExerciseDoRecordActivity).
INSERT INTO T_Exer_Prop (FID, FName, FUnitName, FFlag, FVersion) VALUES
  (1, '组间休息', '秒', 0, 1), (2, '时间', '秒', 0, 1), (3, '次数', '次', 0, 1), (4, '重量', '公斤', 0, 1);

-- FDataLevel: the user level needed to open the exercise (a guest has -1, a registered user 0): -1 is open to all.
INSERT INTO T_Exer_Base (FID, FNumber, FName, FPYName, FDiscription, FNote, FChange, FIcon,
    FExerciseType, FBody, FEq, FVideo, FLevel, FForce, FDataLevel, FFlag, FVersion) VALUES
  (1, 'X001', '俯卧撑', 'F', '锻炼胸大肌和肱三头肌的基础动作。', '全程收紧腹部，身体保持一条直线，不要塌腰。',
      '跪姿俯卧撑可降低难度；脚放高处可增加难度。', 'exer_1.png', 1, 1, 1, 'pushup.mp4', 1, 1, -1, 0, 1),
  (2, 'X002', '深蹲', 'S', '锻炼大腿和臀部的基础动作。', '膝盖与脚尖方向一致，下蹲时背部挺直。',
      '手持哑铃可增加负荷。', 'exer_2.png', 1, 6, 1, 'squat.mp4', 1, 1, -1, 0, 1),
  (3, 'X003', '卷腹', 'J', '锻炼腹直肌。', '用腹部发力，不要用手拉脖子。', NULL, 'exer_3.png', 1, 5, 5, NULL, 1, 2, -1, 0, 1),
  (4, 'X004', '平板支撑', 'P', '静力支撑，锻炼核心。', '臀部不要抬高或下沉，保持均匀呼吸。',
      '单手或单脚支撑可增加难度。', 'exer_4.png', 1, 5, 1, NULL, 2, 3, -1, 0, 1),
  (5, 'X005', '哑铃卧推', 'Y', '仰卧在凳上，双手持哑铃推起。', '下放时肘部略低于凳面，推起时不要锁死肘关节。',
      '上斜凳卧推更多锻炼上胸。', 'exer_5.png', 2, 1, 2, 'dbpress.mp4', 2, 1, 0, 0, 1),
  (6, 'X006', '杠铃划船', 'G', '俯身持杠铃向腹部拉起。', '背部挺直，用背部发力而不是手臂。',
      NULL, 'exer_6.png', 2, 2, 3, NULL, 3, 2, 1, 0, 1),
  (7, 'X007', '哑铃弯举', 'Y', '站姿持哑铃屈肘弯举。', '上臂贴紧身体，不要借助身体摆动。',
      '锤式弯举可同时锻炼肱桡肌。', 'exer_7.png', 2, 4, 2, NULL, 1, 2, -1, 0, 1),
  (8, 'X008', '哑铃推举', 'Y', '坐姿或站姿将哑铃从肩部推过头顶。', '核心收紧，不要过度后仰。',
      NULL, 'exer_8.png', 2, 3, 2, NULL, 2, 1, 0, 0, 1),
  (9, 'X009', '宽距俯卧撑', 'K', '双手距离宽于肩的俯卧撑，更多锻炼胸部外侧。', '手肘向外打开约四十五度。',
      NULL, 'exer_9.png', 1, 1, 1, NULL, 2, 1, 0, 0, 1),
  (10, 'X010', '臂屈伸', 'B', '双手撑在身后的凳上屈伸手臂，锻炼肱三头肌。', '肘部向后弯曲，不要向两侧打开。',
      '双脚放在高处可增加难度。', 'exer_10.png', 1, 7, 1, NULL, 1, 1, -1, 0, 1),
  (11, 'X011', '臀桥', 'T', '仰卧屈膝，向上抬起臀部，锻炼臀大肌。', '抬起时收紧臀部，腰部不要过度弓起。',
      '单腿臀桥可增加难度。', 'exer_11.png', 1, 8, 5, NULL, 1, 1, -1, 0, 1);

INSERT INTO T_Ex_B_Step (FID, FOrder, FName, FDiscription, FPic, FFlag, FVersion) VALUES
  (1, 1, '准备姿势', '双手略宽于肩撑地，双腿伸直，脚尖着地。', 'step_1_1.png', 0, 1),
  (1, 2, '下压', '屈肘，身体整体下降至胸部接近地面。', 'step_1_2.png', 0, 1),
  (1, 3, '推起', '胸部发力推起身体，回到准备姿势。', 'step_1_3.png', 0, 1),
  (2, 1, '准备姿势', '双脚与肩同宽站立，双手前平举。', 'step_2_1.png', 0, 1),
  (2, 2, '下蹲', '屈髋屈膝下蹲至大腿与地面平行。', 'step_2_2.png', 0, 1),
  (2, 3, '站起', '脚跟发力站起，回到准备姿势。', 'step_2_3.png', 0, 1),
  (3, 1, '准备姿势', '仰卧屈膝，双手放在耳侧。', 'step_3_1.png', 0, 1),
  (3, 2, '卷起', '收紧腹部抬起上背部，稍停后缓慢放下。', 'step_3_2.png', 0, 1),
  (4, 1, '支撑', '前臂和脚尖撑地，身体保持一条直线并保持。', 'step_4_1.png', 0, 1),
  (5, 1, '准备姿势', '仰卧在凳上，双手持哑铃置于胸部两侧。', 'step_5_1.png', 0, 1),
  (5, 2, '推起', '将哑铃向上推起至手臂伸直，再缓慢放下。', 'step_5_2.png', 0, 1),
  (6, 1, '准备姿势', '俯身约四十五度，双手持杠铃自然下垂。', 'step_6_1.png', 0, 1),
  (6, 2, '拉起', '将杠铃拉向腹部，稍停后放下。', 'step_6_2.png', 0, 1),
  (7, 1, '弯举', '屈肘将哑铃举至肩前，再缓慢放下。', 'step_7_1.png', 0, 1),
  (8, 1, '推举', '将哑铃从肩部推过头顶，再缓慢放下。', 'step_8_1.png', 0, 1),
  (9, 1, '准备姿势', '双手宽于肩撑地。', 'step_9_1.png', 0, 1),
  (9, 2, '下压推起', '屈肘下压至胸部接近地面，再推起。', 'step_9_2.png', 0, 1),
  (10, 1, '准备姿势', '背对凳子，双手撑在凳沿，双腿向前伸直。', 'step_10_1.png', 0, 1),
  (10, 2, '屈伸', '屈肘使身体下降，再伸直手臂撑起。', 'step_10_2.png', 0, 1),
  (11, 1, '准备姿势', '仰卧屈膝，双脚踩地，双手放在身体两侧。', 'step_11_1.png', 0, 1),
  (11, 2, '抬起', '臀部发力抬起至肩膀到膝盖成一条直线，稍停后放下。', 'step_11_2.png', 0, 1);

INSERT INTO T_Ex_B_Props (FID, FOrder, FProp, FFlag, FVersion) VALUES
  (1, 1, 3, 0, 1), (1, 2, 1, 0, 1),
  (2, 1, 3, 0, 1), (2, 2, 1, 0, 1),
  (3, 1, 3, 0, 1),
  (4, 1, 2, 0, 1),
  (5, 1, 3, 0, 1), (5, 2, 4, 0, 1),
  (6, 1, 3, 0, 1), (6, 2, 4, 0, 1),
  (7, 1, 3, 0, 1), (7, 2, 4, 0, 1),
  (8, 1, 3, 0, 1), (8, 2, 4, 0, 1),
  (9, 1, 3, 0, 1),
  (10, 1, 3, 0, 1), (10, 2, 1, 0, 1),
  (11, 1, 3, 0, 1), (11, 2, 1, 0, 1);

-- FOrder 1 is the primary muscle (drawn with the primary overlay), the others secondary.
INSERT INTO T_Ex_B_Muscle (FID, FOrder, FMuscle, FFlag, FVersion) VALUES
  (1, 1, 1, 0, 1), (1, 2, 7, 0, 1), (1, 3, 3, 0, 1),
  (2, 1, 6, 0, 1), (2, 2, 8, 0, 1),
  (3, 1, 5, 0, 1),
  (4, 1, 5, 0, 1), (4, 2, 3, 0, 1),
  (5, 1, 1, 0, 1), (5, 2, 7, 0, 1),
  (6, 1, 2, 0, 1), (6, 2, 4, 0, 1),
  (7, 1, 4, 0, 1),
  (8, 1, 3, 0, 1), (8, 2, 7, 0, 1),
  (9, 1, 1, 0, 1), (9, 2, 3, 0, 1),
  (10, 1, 7, 0, 1), (10, 2, 1, 0, 1), (10, 3, 3, 0, 1),
  (11, 1, 8, 0, 1), (11, 2, 6, 0, 1);
