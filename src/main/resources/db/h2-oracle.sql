-- Run on each connection by the connection URL (;BUILTIN_ALIAS_OVERRIDE=TRUE;INIT=RUNSCRIPT FROM
-- 'classpath:/db/h2-oracle.sql'):
-- what the code's Oracle SQL needs of the H2 database (Oracle mode) that stands in for Oracle.
-- The schema VTABOL that some tables name, searched after PUBLIC.
CREATE SCHEMA IF NOT EXISTS VTABOL;
SET SCHEMA_SEARCH_PATH PUBLIC,VTABOL;
-- Oracle's views of the sequences that some SQL reads.
CREATE VIEW IF NOT EXISTS PUBLIC.USER_SEQUENCES AS SELECT SEQUENCE_NAME FROM INFORMATION_SCHEMA.SEQUENCES;
CREATE VIEW IF NOT EXISTS PUBLIC.DBA_SEQUENCES AS SELECT SEQUENCE_NAME FROM INFORMATION_SCHEMA.SEQUENCES;
-- Oracle functions that H2 lacks (com.lanbemex.ventaboletos.h2.FuncoesOracle). DBMS_LOB.SUBSTR
-- shares its name with H2's SUBSTR, which H2 allows only with BUILTIN_ALIAS_OVERRIDE, so the URL
-- sets BUILTIN_ALIAS_OVERRIDE=TRUE (before it opens a database file that holds the alias); being
-- in schema DBMS_LOB, out of the search path, the alias leaves SUBSTR as it is.
CREATE SCHEMA IF NOT EXISTS DBMS_LOB;
CREATE FORCE ALIAS IF NOT EXISTS PUBLIC.TO_NUMBER FOR "com.lanbemex.ventaboletos.h2.FuncoesOracle.toNumber";
CREATE FORCE ALIAS IF NOT EXISTS DBMS_LOB.SUBSTR FOR "com.lanbemex.ventaboletos.h2.FuncoesOracle.dbmsLobSubstr";
-- REGEXP_REPLACE is built into H2, but with Java's reading of POSIX classes; BUILTIN_ALIAS_OVERRIDE lets this alias take its place.
CREATE FORCE ALIAS IF NOT EXISTS PUBLIC.REGEXP_REPLACE FOR "com.lanbemex.ventaboletos.h2.FuncoesOracle.regexpReplace";
-- The schema function F_TO_DATE_DETERMINISTIC (a ddMMyy text as a date), which the boarding-fee reports call.
CREATE FORCE ALIAS IF NOT EXISTS PUBLIC.F_TO_DATE_DETERMINISTIC FOR "com.lanbemex.ventaboletos.h2.FuncoesOracle.toDateDeterministic";
-- REGEXP_SUBSTR (the first match of a pattern), which H2 lacks; the agency revenue report orders by it.
CREATE FORCE ALIAS IF NOT EXISTS PUBLIC.REGEXP_SUBSTR FOR "com.lanbemex.ventaboletos.h2.FuncoesOracle.regexpSubstr";
