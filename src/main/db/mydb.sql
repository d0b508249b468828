-- mydb.sql: schema and seed rows of the bundled SQLite database assets/databases/mydb.db.
-- The build runs `sqlite3 mydb.db < mydb.sql`; the app opens the file through SQLiteAssetHelper
-- (data/DatabaseHelper, version 43) and reads/writes it in data/QuranDatabase.
-- Tables the app writes (filled by the sync with the school's server) ship empty; the read-only
-- tables (Quran text and lines, contest lists, gallery, brands, pages, quiz) ship sample rows.
-- Columns read by position (cursor.getX(n)) are declared in that order.
PRAGMA user_version = 43;
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

-- ===================== Written by the app (synced; schema only) =====================

CREATE TABLE schools (
  id INTEGER PRIMARY KEY, school_name TEXT DEFAULT '', max_students INTEGER DEFAULT 0,
  address TEXT DEFAULT '', phone TEXT DEFAULT '', email TEXT DEFAULT '', logo TEXT DEFAULT '',
  session_start_month TEXT DEFAULT '', session_end_month TEXT DEFAULT '',
  academic_year_id INTEGER DEFAULT 0, school_lat REAL DEFAULT 0, school_lng REAL DEFAULT 0,
  status INTEGER DEFAULT 0, is_android INTEGER DEFAULT 0, is_meeting INTEGER DEFAULT 0,
  is_payroll INTEGER DEFAULT 0, is_messages INTEGER DEFAULT 0, is_support INTEGER DEFAULT 0,
  created_at TEXT DEFAULT '');

-- read by position 0..8 (getSettings)
CREATE TABLE settings (
  id INTEGER PRIMARY KEY, current_level INTEGER, register_status INTEGER, vote_status INTEGER,
  status_current_level INTEGER, conditions TEXT, version_code INTEGER, forceUpgrade INTEGER,
  recommendUpgrade INTEGER);

CREATE TABLE aq_courses (id INTEGER PRIMARY KEY, school_id INTEGER, name TEXT);

CREATE TABLE aq_teachers_courses (
  id INTEGER PRIMARY KEY, id_course INTEGER, id_teacher INTEGER, status INTEGER);

CREATE TABLE aq_teachers (
  id INTEGER PRIMARY KEY, school_id INTEGER, user_id INTEGER, firstname TEXT, lastname TEXT,
  birthdate TEXT, adresse TEXT, mobile TEXT, email TEXT, sex TEXT, isJob TEXT, job TEXT,
  isMaried TEXT, competence TEXT, levels TEXT, course TEXT, image TEXT, created_at TEXT,
  status TEXT);

-- no day/month/year columns here: the attendance and marks joins name those unqualified
CREATE TABLE aq_students (
  id INTEGER PRIMARY KEY, school_id INTEGER, user_id INTEGER, firstname TEXT, lastname TEXT,
  birthdate TEXT, placeBirth TEXT, mobile TEXT, address TEXT, email TEXT, sex TEXT, blood TEXT,
  isSick TEXT, causeSick TEXT, parentName TEXT, parentType TEXT, parentMobile TEXT,
  parentEmail TEXT, level TEXT, course TEXT, course_id INTEGER, mi9dar INTEGER DEFAULT 0,
  riwaya TEXT, studyLevel TEXT, studyYear TEXT, schoolName TEXT, image TEXT, created_at TEXT,
  status TEXT);

CREATE TABLE employees (
  id INTEGER PRIMARY KEY, school_id INTEGER, user_id INTEGER, role_id INTEGER, name TEXT,
  phone TEXT, email TEXT, gender TEXT, designation_id INTEGER, salary_grade_id INTEGER,
  salary_type TEXT, present_address TEXT, blood_group TEXT, photo TEXT, resume TEXT,
  facebook_url TEXT, linkedin_url TEXT, other_info TEXT, dob TEXT);

-- one row per student and month; month is TEXT so a leading zero survives.
-- status_sync defaults to 1: rows inserted from the server (insertAttendance) are not re-sent.
CREATE TABLE aq_student_attendances (
  id INTEGER PRIMARY KEY, school_id INTEGER, academic_year_id INTEGER, student_id INTEGER,
  course_name TEXT, course_id INTEGER, year INTEGER, month TEXT, status INTEGER,
  status_sync INTEGER DEFAULT 1,
  day_1 TEXT, day_2 TEXT, day_3 TEXT, day_4 TEXT, day_5 TEXT, day_6 TEXT, day_7 TEXT,
  day_8 TEXT, day_9 TEXT, day_10 TEXT, day_11 TEXT, day_12 TEXT, day_13 TEXT, day_14 TEXT,
  day_15 TEXT, day_16 TEXT, day_17 TEXT, day_18 TEXT, day_19 TEXT, day_20 TEXT, day_21 TEXT,
  day_22 TEXT, day_23 TEXT, day_24 TEXT, day_25 TEXT, day_26 TEXT, day_27 TEXT, day_28 TEXT,
  day_29 TEXT, day_30 TEXT, day_31 TEXT);

-- status_sync defaults to 1: insertMark(record, false) stores server rows without it. id is no key:
-- marks saved offline all carry id 0 until the next sync.
CREATE TABLE aq_marks (
  id INTEGER, school_id INTEGER, academic_year_id INTEGER, student_id INTEGER,
  course_id INTEGER, type TEXT, fromSura TEXT, fromAya TEXT, toSura TEXT, toAya TEXT,
  nb_page REAL, mark TEXT, remark TEXT, year INTEGER, month TEXT, day INTEGER, status INTEGER,
  status_sync INTEGER DEFAULT 1);

CREATE TABLE grades (id INTEGER PRIMARY KEY, name TEXT, point REAL);

-- read by position: 0 id, 2 name, 3 type, 4 point (getReward)
CREATE TABLE rewards (id INTEGER PRIMARY KEY, school_id INTEGER, name TEXT, type TEXT, point REAL);

-- read by position 0..5 (getNews)
CREATE TABLE news (
  id INTEGER PRIMARY KEY, title TEXT, page_description TEXT, image TEXT, nb_views INTEGER,
  date TEXT);

CREATE TABLE messages (
  id INTEGER PRIMARY KEY, school_id INTEGER, academic_year_id INTEGER, owner_id INTEGER,
  sender_id INTEGER, receiver_id INTEGER, role_id INTEGER, subject TEXT, body TEXT,
  attachment TEXT, name TEXT, image TEXT, status INTEGER, is_read INTEGER DEFAULT 0,
  is_favorite INTEGER DEFAULT 0, is_trash INTEGER DEFAULT 0, is_draft INTEGER DEFAULT 0,
  created_by INTEGER, created_at TEXT, modified_by INTEGER, modified_at TEXT);

CREATE TABLE replies (
  id INTEGER PRIMARY KEY, message_id INTEGER, sender_id INTEGER, receiver_id INTEGER, body TEXT,
  name TEXT, image TEXT, status INTEGER, is_read INTEGER DEFAULT 0, created_by INTEGER,
  created_at TEXT, modified_by INTEGER, modified_at TEXT);

-- ===================== Read-only (shipped with rows) =====================

-- Mushaf text: sura, aya, page of the Madani 604-page mushaf, plain text for word search.
-- id is the aya's number in the whole Quran.
CREATE TABLE ayat (id INTEGER PRIMARY KEY, sura INTEGER, aya INTEGER, page INTEGER, simple TEXT);
CREATE INDEX ayat_page ON ayat (page);
CREATE INDEX ayat_sura_aya ON ayat (sura, aya);

-- Line positions used to turn an aya range into 15-line units: nb_line_mushaf is where the aya
-- ends counted from the start of the mushaf, nb_line_surah from the start of its surah,
-- nb_line_aya is the lines the aya itself takes. Same ids as ayat (getSurahLine(id-1)).
CREATE TABLE aq_aya_line (
  id INTEGER PRIMARY KEY, surah INTEGER, surah_name TEXT, aya INTEGER, nb_line_surah REAL,
  nb_line_mushaf REAL, nb_line_aya REAL);

-- Al-Fatiha (page 1), Al-Baqara 1-5 (page 2), surahs 109-111 (page 603) and 112-114 (page 604).
INSERT INTO ayat VALUES
(1,1,1,1,'بسم الله الرحمن الرحيم'),
(2,1,2,1,'الحمد لله رب العالمين'),
(3,1,3,1,'الرحمن الرحيم'),
(4,1,4,1,'مالك يوم الدين'),
(5,1,5,1,'إياك نعبد وإياك نستعين'),
(6,1,6,1,'اهدنا الصراط المستقيم'),
(7,1,7,1,'صراط الذين أنعمت عليهم غير المغضوب عليهم ولا الضالين'),
(8,2,1,2,'الم'),
(9,2,2,2,'ذلك الكتاب لا ريب فيه هدى للمتقين'),
(10,2,3,2,'الذين يؤمنون بالغيب ويقيمون الصلاة ومما رزقناهم ينفقون'),
(11,2,4,2,'والذين يؤمنون بما أنزل إليك وما أنزل من قبلك وبالآخرة هم يوقنون'),
(12,2,5,2,'أولئك على هدى من ربهم وأولئك هم المفلحون'),
(6208,109,1,603,'قل يا أيها الكافرون'),
(6209,109,2,603,'لا أعبد ما تعبدون'),
(6210,109,3,603,'ولا أنتم عابدون ما أعبد'),
(6211,109,4,603,'ولا أنا عابد ما عبدتم'),
(6212,109,5,603,'ولا أنتم عابدون ما أعبد'),
(6213,109,6,603,'لكم دينكم ولي دين'),
(6214,110,1,603,'إذا جاء نصر الله والفتح'),
(6215,110,2,603,'ورأيت الناس يدخلون في دين الله أفواجا'),
(6216,110,3,603,'فسبح بحمد ربك واستغفره إنه كان توابا'),
(6217,111,1,603,'تبت يدا أبي لهب وتب'),
(6218,111,2,603,'ما أغنى عنه ماله وما كسب'),
(6219,111,3,603,'سيصلى نارا ذات لهب'),
(6220,111,4,603,'وامرأته حمالة الحطب'),
(6221,111,5,603,'في جيدها حبل من مسد'),
(6222,112,1,604,'قل هو الله أحد'),
(6223,112,2,604,'الله الصمد'),
(6224,112,3,604,'لم يلد ولم يولد'),
(6225,112,4,604,'ولم يكن له كفوا أحد'),
(6226,113,1,604,'قل أعوذ برب الفلق'),
(6227,113,2,604,'من شر ما خلق'),
(6228,113,3,604,'ومن شر غاسق إذا وقب'),
(6229,113,4,604,'ومن شر النفاثات في العقد'),
(6230,113,5,604,'ومن شر حاسد إذا حسد'),
(6231,114,1,604,'قل أعوذ برب الناس'),
(6232,114,2,604,'ملك الناس'),
(6233,114,3,604,'إله الناس'),
(6234,114,4,604,'من شر الوسواس الخناس'),
(6235,114,5,604,'الذي يوسوس في صدور الناس'),
(6236,114,6,604,'من الجنة والناس');
INSERT INTO aq_aya_line VALUES
(1,1,'الفاتحة',1,1,1,1),
(2,1,'الفاتحة',2,2,2,1),
(3,1,'الفاتحة',3,3,3,1),
(4,1,'الفاتحة',4,4,4,1),
(5,1,'الفاتحة',5,5,5,1),
(6,1,'الفاتحة',6,6,6,1),
(7,1,'الفاتحة',7,7,7,1),
(8,2,'البقرة',1,1.2,18.2,1.2),
(9,2,'البقرة',2,2.0,19,0.8),
(10,2,'البقرة',3,3.5,20.5,1.5),
(11,2,'البقرة',4,5.0,22,1.5),
(12,2,'البقرة',5,6.0,23,1),
(6208,109,'الكافرون',1,1.4,9033.4,1.4),
(6209,109,'الكافرون',2,1.8,9033.8,0.4),
(6210,109,'الكافرون',3,2.4,9034.4,0.6),
(6211,109,'الكافرون',4,2.9,9034.9,0.5),
(6212,109,'الكافرون',5,3.5,9035.5,0.6),
(6213,109,'الكافرون',6,4.0,9036,0.5),
(6214,110,'النصر',1,0.7,9038.7,0.7),
(6215,110,'النصر',2,1.5,9039.5,0.8),
(6216,110,'النصر',3,2.0,9040,0.5),
(6217,111,'المسد',1,0.8,9042.8,0.8),
(6218,111,'المسد',2,1.5,9043.5,0.7),
(6219,111,'المسد',3,2.0,9044,0.5),
(6220,111,'المسد',4,2.5,9044.5,0.5),
(6221,111,'المسد',5,3.0,9045,0.5),
(6222,112,'الإخلاص',1,0.6,9047.6,0.6),
(6223,112,'الإخلاص',2,0.9,9047.9,0.3),
(6224,112,'الإخلاص',3,1.4,9048.4,0.5),
(6225,112,'الإخلاص',4,2.0,9049,0.6),
(6226,113,'الفلق',1,0.6,9051.6,0.6),
(6227,113,'الفلق',2,1.0,9052,0.4),
(6228,113,'الفلق',3,1.6,9052.6,0.6),
(6229,113,'الفلق',4,2.2,9053.2,0.6),
(6230,113,'الفلق',5,3.0,9054,0.8),
(6231,114,'الناس',1,0.6,9056.6,0.6),
(6232,114,'الناس',2,1.0,9057,0.4),
(6233,114,'الناس',3,1.4,9057.4,0.4),
(6234,114,'الناس',4,2.2,9058.2,0.8),
(6235,114,'الناس',5,3.2,9059.2,1.0),
(6236,114,'الناس',6,4.0,9060,0.8);

-- Contest sign-up: wilayas (read by position: 0 id, 1 name) and their communes.
-- The form maps the n-th listed wilaya to id n, so ids run 1, 2, 3 ...
CREATE TABLE wilaya (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO wilaya VALUES (1,'أدرار'),(2,'الشلف'),(3,'الأغواط');

CREATE TABLE ville (id INTEGER PRIMARY KEY, num_wilaya INTEGER, num_daira TEXT, daira_ar TEXT);
INSERT INTO ville VALUES
(1,1,'0101','أدرار'),(2,1,'0102','رقان'),
(3,2,'0201','الشلف'),(4,2,'0202','تنس'),
(5,3,'0301','الأغواط'),(6,3,'0302','آفلو');

-- Contest categories (read by position 0..5). The form asks for version_id 2 and
-- far3_id 5 (male) or 6 (female); descrption (sic) is the column getCategoryDescription names.
CREATE TABLE categories (
  id INTEGER PRIMARY KEY, version_id INTEGER, far3_id INTEGER, nom TEXT, descrption TEXT,
  status INTEGER);
INSERT INTO categories VALUES
(1,2,5,'فئة الصغار','للذكور دون 12 سنة، حفظ خمسة أحزاب فما فوق.',1),
(2,2,5,'فئة الكبار','للذكور من 12 سنة فما فوق، حفظ عشرين حزبا فما فوق.',1),
(3,2,6,'فئة الصغيرات','للإناث دون 12 سنة، حفظ خمسة أحزاب فما فوق.',1),
(4,2,6,'فئة الكبيرات','للإناث من 12 سنة فما فوق، حفظ عشرين حزبا فما فوق.',1);

-- Recitation topics per contest stage (level 1..4), read by position 0..4.
CREATE TABLE mawadi3 (
  id INTEGER PRIMARY KEY, version_id INTEGER, level INTEGER, categorie_id INTEGER, mawdi3 TEXT);
INSERT INTO mawadi3 VALUES
(1,2,1,1,'من أول سورة الملك'),(2,2,1,1,'من أول سورة الكهف'),
(3,2,2,1,'من أول سورة يس'),(4,2,2,1,'من أول سورة مريم'),
(5,2,3,1,'من أول سورة الرحمن'),(6,2,3,1,'من أول سورة الواقعة'),
(7,2,4,1,'من أول سورة النور'),(8,2,4,1,'من أول سورة الفرقان');

-- Text pages (read by position 0..5): status 1 biography, status 2 sayings.
CREATE TABLE actor (
  id INTEGER PRIMARY KEY, page_title TEXT, page_link TEXT, page_description TEXT,
  page_image TEXT, status INTEGER);
INSERT INTO actor VALUES
(1,'مولده ونشأته','','نشأ في بيت علم، وحفظ القرآن الكريم في صغره على يد والده.',NULL,1),
(2,'رحلته في طلب العلم','','تنقل بين حلقات العلم ثم عاد ليعلم الناس القرآن واللغة.',NULL,1),
(3,'في العلم','','وقل رب زدني علما.',NULL,2),
(4,'في القرآن','','إن هذا القرآن يهدي للتي هي أقوم.',NULL,2);

-- Partners (read by position 0..4).
CREATE TABLE brands (id INTEGER PRIMARY KEY, name TEXT, description TEXT, image TEXT, link TEXT);
INSERT INTO brands VALUES
(1,'مكتبة النور','كتب ومصاحف ووسائل تعليمية.','b1.png','https://example.com/'),
(2,'دار الحفاظ','دورات في التجويد والحفظ.','b2.png','https://example.com/');

-- Gallery (read by position 0..4) and its images (0..2); acme_images are the showcase images.
CREATE TABLE galleries (
  id INTEGER PRIMARY KEY, title TEXT, version_id INTEGER, image TEXT, is_view_on_web INTEGER);
INSERT INTO galleries VALUES
(1,'حفل ختم القرآن',1,'g1.png',1),
(2,'مسابقة الحفظ',1,'g2.png',1);

CREATE TABLE images (id INTEGER PRIMARY KEY, gallery_id INTEGER, image TEXT);
INSERT INTO images VALUES (1,1,'g1_1.png'),(2,1,'g1_2.png'),(3,2,'g2_1.png'),(4,2,'g2_2.png');

CREATE TABLE acme_images (id INTEGER PRIMARY KEY, gallery_id INTEGER, image TEXT);
INSERT INTO acme_images VALUES (1,1,'a1.png'),(2,1,'a2.png'),(3,2,'a1.png'),(4,3,'a2.png'),(5,4,'a1.png');

-- Quiz levels (read by position 0..3): level = the settings id (1); name is the number shown
-- and the key of the server's score; status 1 open, 0 locked. QuizFragment walks exactly 10
-- questions (index 0..9), so each open quiz has 10.
CREATE TABLE quiz (id INTEGER PRIMARY KEY, level INTEGER, name INTEGER, status INTEGER);
INSERT INTO quiz VALUES (1,1,1,1),(2,1,2,1),(3,1,3,0);

-- Questions (read by position 0..6); answer is the text of the right option.
CREATE TABLE quiz_content (
  id INTEGER PRIMARY KEY, id_quiz INTEGER, question TEXT, answer TEXT, opta TEXT, optb TEXT,
  optc TEXT);
INSERT INTO quiz_content VALUES
(1,1,'كم عدد سور القرآن الكريم؟','114','110','114','120'),
(2,1,'ما أطول سورة في القرآن الكريم؟','البقرة','آل عمران','البقرة','النساء'),
(3,1,'ما أقصر سورة في القرآن الكريم؟','الكوثر','الكوثر','الإخلاص','العصر'),
(4,1,'كم عدد أجزاء القرآن الكريم؟','30','30','60','20'),
(5,1,'ما السورة التي تسمى أم الكتاب؟','الفاتحة','الفاتحة','الإخلاص','يس'),
(6,1,'كم عدد آيات سورة الفاتحة؟','7','5','6','7'),
(7,1,'ما السورة التي لا تبدأ بالبسملة؟','التوبة','الأنفال','التوبة','يونس'),
(8,1,'كم عدد أحزاب القرآن الكريم؟','60','30','60','120'),
(9,1,'ما آخر سورة في المصحف؟','الناس','الفلق','الإخلاص','الناس'),
(10,1,'في أي سورة آية الكرسي؟','البقرة','البقرة','آل عمران','الكهف'),
(11,2,'ما السورة التي تعدل ثلث القرآن؟','الإخلاص','الإخلاص','الكافرون','الفلق'),
(12,2,'كم عدد آيات سورة الناس؟','6','4','5','6'),
(13,2,'في أي سورة وردت البسملة مرتين؟','النمل','النمل','النحل','مريم'),
(14,2,'ما السورة التي تبدأ بقوله تعالى: تبارك الذي بيده الملك؟','الملك','الملك','الفرقان','القلم'),
(15,2,'ما السورة الثامنة عشرة في المصحف؟','الكهف','الإسراء','الكهف','مريم'),
(16,2,'ما السورة التي سميت باسم امرأة؟','مريم','مريم','النساء','المجادلة'),
(17,2,'ما أول ما نزل من القرآن؟','اقرأ','الفاتحة','اقرأ','المدثر'),
(18,2,'في أي سورة ذكر أبو لهب؟','المسد','المسد','الهمزة','الفيل'),
(19,2,'كم عدد آيات سورة الكوثر؟','3','3','4','5'),
(20,2,'ما السورة التي تلي الفاتحة في المصحف؟','البقرة','آل عمران','البقرة','النساء');

COMMIT;
