CREATE TABLE users (username VARCHAR(50) PRIMARY KEY, password VARCHAR(50), email VARCHAR(100));
INSERT INTO users VALUES ('alice', 'secret', 'alice@example.com'), ('bob', 'hunter2', 'bob@example.com');
