-- The app's database: made by DBHelper on first open. Each statement ends with ";" at a line's end.
CREATE TABLE categories (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE words (id INTEGER PRIMARY KEY, category TEXT NOT NULL, english TEXT NOT NULL, arabic TEXT NOT NULL);
CREATE TABLE speaking_categories (id INTEGER PRIMARY KEY, category TEXT);
CREATE TABLE speaking_phrases (id INTEGER PRIMARY KEY, category_id INTEGER, english TEXT, arabic TEXT);
CREATE TABLE conversation (id INTEGER PRIMARY KEY, category_id INTEGER NOT NULL, english TEXT NOT NULL,
    arabic TEXT NOT NULL, favorite INTEGER NOT NULL DEFAULT 0);

INSERT INTO categories (id, name) VALUES
(1, 'Greetings'), (2, 'Numbers'), (3, 'Colours'), (4, 'Family'), (5, 'Food'), (6, 'Days of the Week');

INSERT INTO words (category, english, arabic) VALUES
('Greetings', 'Hello', 'مرحبا'),
('Greetings', 'Good morning', 'صباح الخير'),
('Greetings', 'Good evening', 'مساء الخير'),
('Greetings', 'Goodbye', 'مع السلامة'),
('Numbers', 'One', 'واحد'),
('Numbers', 'Two', 'اثنان'),
('Numbers', 'Three', 'ثلاثة'),
('Numbers', 'Ten', 'عشرة'),
('Colours', 'Red', 'أحمر'),
('Colours', 'Blue', 'أزرق'),
('Colours', 'Green', 'أخضر'),
('Colours', 'White', 'أبيض'),
('Family', 'Father', 'أب'),
('Family', 'Mother', 'أم'),
('Family', 'Brother', 'أخ'),
('Family', 'Sister', 'أخت'),
('Food', 'Bread', 'خبز'),
('Food', 'Water', 'ماء'),
('Food', 'Rice', 'أرز'),
('Food', 'Milk', 'حليب'),
('Days of the Week', 'Monday', 'الاثنين'),
('Days of the Week', 'Friday', 'الجمعة'),
('Days of the Week', 'Saturday', 'السبت'),
('Days of the Week', 'Sunday', 'الأحد'),
('Vocabulary', 'Book', 'كتاب'),
('Vocabulary', 'House', 'بيت'),
('Vocabulary', 'Friend', 'صديق'),
('Vocabulary', 'Good', 'جيد'),
('Vocabulary', 'Morning', 'صباح'),
('Vocabulary', 'Car', 'سيارة'),
('Conversations', 'How are you?', 'كيف حالك؟'),
('Conversations', 'I am fine, thank you.', 'أنا بخير، شكرا.'),
('Conversations', 'What is your name?', 'ما اسمك؟'),
('Conversations', 'My name is Ahmed.', 'اسمي أحمد.');

INSERT INTO speaking_categories (id, category) VALUES
(1, 'Introducing Yourself'), (2, 'At the Restaurant'), (3, 'Asking for Directions'), (4, 'At the Market'),
(5, NULL);

INSERT INTO speaking_phrases (category_id, english, arabic) VALUES
(1, 'My name is Sara.', 'اسمي سارة.'),
(1, 'I am from Egypt.', 'أنا من مصر.'),
(1, 'Nice to meet you.', 'تشرفت بمعرفتك.'),
(2, 'The menu, please.', 'القائمة من فضلك.'),
(2, 'I would like tea.', 'أريد شايا.'),
(2, 'The bill, please.', 'الحساب من فضلك.'),
(3, 'Where is the station?', 'أين المحطة؟'),
(3, 'Turn right.', 'انعطف يمينا.'),
(3, 'Is it far?', 'هل هو بعيد؟'),
(4, 'How much is this?', 'بكم هذا؟'),
(4, 'It is too expensive.', 'إنه غال جدا.'),
(4, 'I will take it.', 'سآخذه.'),
(4, 'Thank you.', NULL);

INSERT INTO conversation (category_id, english, arabic) VALUES
(1, 'Hello', 'مرحبا'), (1, 'Good morning', 'صباح الخير'), (1, 'Good night', 'تصبح على خير'),
(2, 'How are you?', 'كيف حالك؟'), (2, 'I am fine.', 'أنا بخير.'), (2, 'Thank you.', 'شكرا.'),
(3, 'One', 'واحد'), (3, 'Two', 'اثنان'), (3, 'Three', 'ثلاثة'),
(4, 'What time is it?', 'كم الساعة؟'), (4, 'Today', 'اليوم'), (4, 'Tomorrow', 'غدا'),
(5, 'Left', 'يسار'), (5, 'Right', 'يمين'), (5, 'Straight ahead', 'إلى الأمام مباشرة'),
(6, 'Bus', 'حافلة'), (6, 'Train', 'قطار'), (6, 'Airport', 'مطار'),
(7, 'Hotel', 'فندق'), (7, 'Room', 'غرفة'), (7, 'Key', 'مفتاح'),
(8, 'Restaurant', 'مطعم'), (8, 'Menu', 'قائمة الطعام'), (8, 'Water', 'ماء'),
(9, 'Market', 'سوق'), (9, 'Price', 'سعر'), (9, 'Money', 'مال'),
(10, 'Red', 'أحمر'), (10, 'Blue', 'أزرق'), (10, 'Green', 'أخضر'),
(11, 'City', 'مدينة'), (11, 'Village', 'قرية'), (11, 'Capital', 'عاصمة'),
(12, 'Egypt', 'مصر'), (12, 'Saudi Arabia', 'السعودية'), (12, 'Morocco', 'المغرب'),
(13, 'Museum', 'متحف'), (13, 'Beach', 'شاطئ'), (13, 'Mosque', 'مسجد'),
(14, 'Father', 'أب'), (14, 'Mother', 'أم'), (14, 'Son', 'ابن'),
(15, 'Would you like a coffee?', 'هل تريد قهوة؟'), (15, 'You are kind.', 'أنت لطيف.'), (15, 'I love you.', 'أحبك.'),
(16, 'Help!', 'النجدة!'), (16, 'Call the police.', 'اتصل بالشرطة.'), (16, 'Fire!', 'حريق!'),
(17, 'I am sick.', 'أنا مريض.'), (17, 'Doctor', 'طبيب'), (17, 'Pharmacy', 'صيدلية'),
(18, 'A silk thread on Khalil''s wall', 'خيط حرير على حيط خليل'), (18, 'Tongue', 'لسان'), (18, 'Quickly', 'بسرعة'),
(19, 'Happy birthday!', 'عيد ميلاد سعيد!'), (19, 'Congratulations!', 'مبروك!'), (19, 'Blessed Eid!', 'عيد مبارك!'),
(20, 'Head', 'رأس'), (20, 'Hand', 'يد'), (20, 'Eye', 'عين');
