-- Schema of the user-registry stand-in (H2).
CREATE TABLE IF NOT EXISTS institution (
    inst_no BIGINT PRIMARY KEY,
    basic_name VARCHAR(255) NOT NULL
);
CREATE TABLE IF NOT EXISTS account (
    id VARCHAR(64) PRIMARY KEY,
    first_name VARCHAR(128),
    last_name VARCHAR(128),
    email VARCHAR(255),
    executive VARCHAR(16),
    inst_no BIGINT REFERENCES institution(inst_no)
);
