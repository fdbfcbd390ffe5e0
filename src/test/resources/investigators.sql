MERGE INTO institution KEY (inst_no) VALUES (7, 'Joint Observatory');
MERGE INTO account KEY (id) VALUES ('u1', 'Ana', 'Lee', 'ana.lee@example.org', 'EU', 7);
MERGE INTO account KEY (id) VALUES ('u2', 'Ben', 'Leeming', 'ben@example.org', 'na', 7);
MERGE INTO account KEY (id) VALUES ('u3', 'Lee', 'Park', 'park@example.org', 'EA', NULL);
MERGE INTO account KEY (id) VALUES ('u4', 'Cy', 'Lo_w', 'cy@example.org', NULL, NULL);
