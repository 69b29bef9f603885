-- The dictionary english_dictionary: schema and sample words. Version 67, so that
-- DictionaryDatabaseHelper (version 68) adds dict_personal on its upgrade.
-- word is the headword followed by one space; accent_word is the form shown.
PRAGMA user_version = 67;
CREATE TABLE dictionary (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, accent_word TEXT, definition TEXT, check_state TEXT);
CREATE TABLE dict_history (_id INTEGER PRIMARY KEY, words_id INTEGER, word TEXT, history_time INTEGER, definition TEXT, history_check_state TEXT);
CREATE TABLE dict_favorites (_id INTEGER PRIMARY KEY, word TEXT, favorites_time INTEGER, definition TEXT, favorites_check_state TEXT);
CREATE TABLE dict_empty (_id INTEGER PRIMARY KEY);
INSERT INTO dictionary (word, accent_word, definition, check_state) VALUES
('apple ', 'apple', '1. яблоко; fruit of the apple tree 2. яблоня ~ of discord яблоко раздора', 'false'),
('book ', 'book', 'I 1) книга; read a book читать книгу 2) том II 1) заказывать (билеты, места) 2) регистрировать', 'false'),
('cat ', 'cat', 'кошка, кот ~ and dog как кошка с собакой', 'false'),
('fruit ', 'fruit', '1. фрукт, плод 2. результат; the fruit of labour плоды труда', 'false'),
('house ', 'house', '1) дом 2) палата (парламента) ~ of cards карточный домик', 'false'),
('run ', 'run', '1. бег 2. run a house вести хозяйство ~ away убегать а) бежать б) работать (о машине)', 'false'),
('water ', 'water', '1. вода 2. поливать; water the apple tree поливать яблоню', 'false');
