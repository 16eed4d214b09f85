/*
 * Manages BPe series numbering for each company and state pair. It creates and reads Oracle
 * sequences named from the state and company through raw JDBC connections from the DataSource, and
 * it reads active series records through the Hibernate session. gerarSeqSerieBPe must run before
 * buscarSequencia for the same pair, because buscarSequencia selects nextval from that sequence.
 * Both build the name the same way and pass it through validarNomeSequencia before it is put into
 * SQL text.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CtrlSerieBPeDAO;
import com.lanbemex.ventaboletos.entidad.CtrlSerieBPe;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("ctrlSerieBPeDAO")
public class CtrlSerieBPeHibernateDAO extends GenericHibernateDAO<CtrlSerieBPe, Long> implements CtrlSerieBPeDAO {

	private static final Logger log = LogManager.getLogger(CtrlSerieBPeHibernateDAO.class);

	/**
	 * Used for DDL and nextval calls outside the Hibernate session; each method opens its own
	 * connection and closes it in finally.
	 */
	@Autowired
	private DataSource dataSource;

	@Autowired
	public CtrlSerieBPeHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory hibernateFactory) {
		setSessionFactory(hibernateFactory);
	}

	@Override
	public Boolean gerarSeqSerieBPe(Integer empresaId, String estado, Integer minvalue) throws RuntimeException {

		Boolean retorno = Boolean.FALSE;
		Connection conn = null;

		log.info(String.format("Gerando sequence empresaId:%s, estado:%s, minvalue:%s", empresaId, estado, minvalue));

		try {
			conn = dataSource.getConnection();

			StringBuilder seq = new StringBuilder();
			seq.append("SERIE_BPE_");
			seq.append(estado).append("_");
			seq.append(empresaId).append("_");
			seq.append("SEQ");

			validarNomeSequencia(seq.toString());

			PreparedStatement psExiste = conn
					.prepareStatement("select SEQUENCE_NAME from USER_SEQUENCES where SEQUENCE_NAME like ?");
			// The trailing % makes this a prefix match, so any sequence whose name starts with the
			// built name counts as existing.
			psExiste.setString(1, seq.toString() + "%");
			boolean sequenceExiste = psExiste.executeQuery().next();

			log.info(String.format("sequenceExiste:%s", sequenceExiste));

			if (!sequenceExiste) {

				conn.createStatement()
						.execute("CREATE SEQUENCE " + seq.toString()
								+ " MINVALUE 1 MAXVALUE 999 INCREMENT BY 1 START WITH " + minvalue.toString()
								+ " ORDER NOCACHE");
				log.info("SEQUENCIA " + seq.toString() + " GERADA COM SUCESSO.");

				retorno = Boolean.TRUE;
			}

		} catch (SQLException e) {
			// Database errors and invalid-name rejections both reach the caller as unchecked
			// exceptions.
			throw new RuntimeException(e);
		} finally {

			try {
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}

			} catch (SQLException e) {
				// A failure while closing is only logged, so it cannot replace the method's result
				// or its original exception.
				log.error(e.getMessage(), e);
			}
		}

		return retorno;
	}

	@Override
	public Integer buscarSerieEmb(Integer empresaId, String estadoId) throws RuntimeException {

		log.info(String.format("Conferindo sequence empresaId:%s, estado:%s", empresaId, estadoId));

		try {
			StringBuilder sb = new StringBuilder();
			sb.append("select se.serie ");
			sb.append("from CtrlSerieEmbarcada se ");
			sb.append("where se.activo = 1 ");
			sb.append("and se.empresa.empresaId = :empresaId ");
			sb.append("and se.estado.estadoId = :estadoId ");
			// The series is stored as text, so it is cast before sorting, making "10" rank above
			// "9".
			sb.append(" order by cast(se.serie as integer) DESC ");
			Query qry = getSession().createQuery(sb.toString());
			qry.setLong("empresaId", empresaId);
			qry.setString("estadoId", estadoId);
			qry.setMaxResults(1);

			Integer serie = Integer
					.valueOf((String) (qry.uniqueResult() == null ? "1" : qry.uniqueResult()));
			return serie == 0 ? 1 : serie;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public Integer buscarSequencia(Integer empresaId, String estado) {
		Integer retorno = null;
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			conn = dataSource.getConnection();

			StringBuilder seq = new StringBuilder();
			seq.append("SERIE_BPE_");
			seq.append(estado).append("_");
			seq.append(empresaId).append("_");
			seq.append("SEQ");

			validarNomeSequencia(seq.toString());

			StringBuilder sql = new StringBuilder();
			sql.append("select ").append(seq.toString()).append(".nextval from dual");

			st = conn.createStatement();
			rs = st.executeQuery(sql.toString());

			rs.next();

			retorno = rs.getInt(1);

		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (Exception e) {
				log.error("", e);
			}
			try {
				if (st != null) {
					st.close();
				}
			} catch (Exception e) {
				log.error("", e);
			}
			try {
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}

			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
		return retorno;
	}

	@Override
	public CtrlSerieBPe buscarPorEmpresaEstado(Integer empresaId, Integer estadoId) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT ctrl ");
		sb.append("FROM CtrlSerieBPe ctrl ");
		sb.append(
				"WHERE ctrl.activo = 1 AND ctrl.empresa.empresaId = :empresaId AND ctrl.estado.estadoId = :estadoId ");
		sb.append("  order by cast(ctrl.serie as integer) DESC ");

		Query qr = getSession().createQuery(sb.toString());
		qr.setInteger("empresaId", empresaId);
		qr.setInteger("estadoId", estadoId);
		qr.setMaxResults(1);

		return (CtrlSerieBPe) qr.uniqueResult();
	}

	/**
	 * Identifiers cannot be bound as parameters, so the name is checked here. It must start with a
	 * letter and then use only letters, digits, _, $ or #. For example, a state containing a space
	 * is rejected with SQLException.
	 */
	private static void validarNomeSequencia(String nome) throws SQLException {
		if (nome == null || !nome.matches("[A-Za-z][A-Za-z0-9_$#]*")) {
			throw new SQLException("Nome de sequence invalido: " + nome);
		}
	}

}
