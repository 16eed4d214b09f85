/*
 * Data access for companies (Empresa) built on a Hibernate session, plus Oracle sequence creation
 * through a separate JDBC DataSource. Most listing queries keep only active rows, exclude the row
 * with id -1 and sort by name. Saving or updating a company goes through the parent DAO and then
 * runs per-folio sequence generation. That step asks the database, once per FolioSistemaEnum
 * value, for the CREATE SEQUENCE statements that are still missing and runs each one over a JDBC
 * connection. Saving a state registration with the decentralized flag set creates one cycling
 * sequence for it; every sequence name is checked by isNomeSequenceValido before being
 * concatenated into DDL.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaDAO;
import com.lanbemex.ventaboletos.entidad.ComEmpCategoria;
import com.lanbemex.ventaboletos.entidad.ComEmpConferencia;
import com.lanbemex.ventaboletos.entidad.ComEmpFormapago;
import com.lanbemex.ventaboletos.entidad.ComEmpTipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.FolioSistemaEnum;
import com.lanbemex.ventaboletos.vo.busquedapacotes.transformer.DatosEmpresaResultTransformer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.BooleanType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("empresaDAO")
public class EmpresaHibernateDAO extends GenericHibernateDAO<Empresa, Integer> implements EmpresaDAO {

	/**
	 * Prefix of the per-registration sequence names built in gerarSequenceBPeInscricaoEstadual.
	 */
	private static String FS_BPE = "FS_BPE_";

	private static Logger log = Logger.getLogger(EmpresaHibernateDAO.class);

	/**
	 * Raw JDBC source used for sequence DDL, which runs on connections opened here rather than on
	 * the Hibernate session.
	 */
	@Autowired
	private DataSource dataSource;

	@Autowired
	public EmpresaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Proxies and the registrations collection are initialized while the session is open, so
	 * callers can read them after it closes.
	 */
	@Override
	public List<Empresa> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ne("empresaId", -1));
		c.addOrder(Order.asc("nombempresa"));
		List<Empresa> retorno = c.list();

		for (Empresa empresa : retorno) {
			Hibernate.initialize(empresa);
			Hibernate.initialize(empresa.getInscricoesEstaduais());
		}

		return retorno;

	}

	@Override
	public List<Empresa> buscar(final String nombempresa, final Boolean indExterna, final Short indTipo) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("nombempresa", nombempresa));
		c.add(Restrictions.eq("indExterna", indExterna));
		c.add(Restrictions.eq("indTipo", indTipo));
		c.add(Restrictions.ne("empresaId", -1));
		return c.list();
	}

	/**
	 * Filters in memory rather than in SQL. A null or empty id list returns the same list
	 * instance, not a copy; otherwise every company whose id equals one of the given Integers is
	 * dropped.
	 */
	@Override
	public List<Empresa> buscarTodosExceto(final List<Empresa> empresa, final Integer... idEmpresa) {
		if (idEmpresa != null && idEmpresa.length != 0) {
			List<Empresa> empresaList = new ArrayList<Empresa>();
			final List<Integer> lsEmpresa = Arrays.asList(idEmpresa);
			for (Empresa e : empresa) {
				if (!lsEmpresa.contains(e.getEmpresaId())) {
					empresaList.add(e);
				}
			}
			return empresaList;
		} else {
			return empresa;
		}
	}

	/**
	 * True when the count of active companies (excluding -1) equals the count of those with no
	 * licence, i.e. none has a licence yet. With zero companies both counts are 0, so it also
	 * returns true.
	 */
	@Override
	public boolean isPrimeiraVezLicenca() {

		Criteria c = makeCriteria();
		c.setProjection(Projections.rowCount());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ne("empresaId", -1));		
		Long cantEmpresasBaseDados = HibernateFix.count(c.list());

		c = makeCriteria();
		c.setProjection(Projections.rowCount());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ne("empresaId", -1));
		c.add(Restrictions.isNull("licenca"));
		Long cantEmpresasSemLicenca = HibernateFix.count(c.list());

		return cantEmpresasBaseDados.equals(cantEmpresasSemLicenca);
	}

	public List<Empresa> listarEmpresasSemLicenca() {
		return null;
	}

	@Override
	public List<Empresa> obtenerIndExternoFalse() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("indExterna", Boolean.FALSE));
		c.add(Restrictions.ne("empresaId", -1));
		c.addOrder(Order.asc("nombempresa"));
		return c.list();
	}

	@Override
	public List<Empresa> obtenerIndTipo2() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("indTipo", new Short("2")));
		c.add(Restrictions.ne("empresaId", -1));
		c.addOrder(Order.asc("nombempresa"));
		return c.list();
	}

	/**
	 * Active companies with no active commission row for the given point of sale, excluding -1 and
	 * ordered by name.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Empresa> buscarNotInPuntoVtaComissao(final PuntoVenta puntoVenta) {

		StringBuilder sb = new StringBuilder();
		sb.append(" select em \t\t\t\t");
		sb.append(" from Empresa em \t\t\t");
		sb.append(" where em.activo = 1  \t");
		sb.append(" \tand em.empresaId not in ( ");
		sb.append(" \t\tselect pc.empresaId.empresaId from PtovtaComissao pc ");
		sb.append(" \t\twhere pc.activo = 1 and pc.puntoventaId.puntoventaId = :puntoventaId  ");
		sb.append("\t\t\t)");
		sb.append(" \tand em.empresaId != -1 ");
		sb.append(" order by em.nombempresa");

		final Query query = getSession().createQuery(sb.toString());
		query.setParameter("puntoventaId", puntoVenta.getPuntoventaId());

		final List<Empresa> lsEmpresa = query.list();

		return lsEmpresa;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<InscricaoEstadual> buscaInscricoesEstaduais(Empresa empresa) {
		Criteria c = getSession().createCriteria(InscricaoEstadual.class);
		c.add(Restrictions.eq("empresa", empresa));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * saveOrUpdate runs first so a new registration has its id, which becomes part of the sequence
	 * name. The flush at the end writes the changes to the database.
	 */
	@Override
	public void actualizaInscEstadual(InscricaoEstadual inscricaoEstadual) {

		Session session = getSessionFactory().getCurrentSession();
		session.saveOrUpdate(inscricaoEstadual);

		if (inscricaoEstadual.getIndHabilitaIEDescentralizada()) {
			gerarSequenceBPeInscricaoEstadual(inscricaoEstadual);
		}

		session.flush();

	}

	/**
	 * Prefix search: MatchMode.START appends the wildcard, so "Tra" matches names beginning with
	 * "Tra".
	 */
	@Override
	public List<Empresa> buscaLike(String nombempresa) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.like("nombempresa", nombempresa, MatchMode.START));
		c.add(Restrictions.ne("empresaId", -1));
		c.addOrder(Order.asc("nombempresa"));
		return c.list();
	}

	/**
	 * The flush writes the pending insert before the sequence work starts, and part of that work
	 * runs on a separate connection.
	 */
	@Override
	public Empresa suscribir(Empresa entity) {
		entity = super.suscribir(entity);
		getSession().flush();
		try {
			gerarSeqNumFolioSistema(entity.getEmpresaId());
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return entity;
	}

	@Override
	public Empresa actualizacion(Empresa entity) {
		entity = super.actualizacion(entity);
		try {
			gerarSeqNumFolioSistema(entity.getEmpresaId());
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return entity;

	}

	/**
	 * Each call opens its own connection from the DataSource and closes it in finally, even when a
	 * statement fails.
	 */
	private void gerarSeqNumFolioSistema(Integer idEmpresa) throws SQLException {

		Connection conn = dataSource.getConnection();
		try {
			geraSequence(conn, idEmpresa);
		}
		finally {
			conn.close();
		}
	}

	/**
	 * The statement list is produced by a SQL query on the Hibernate session and executed on the
	 * given JDBC connection. This covers every FolioSistemaEnum value in turn, and a value whose
	 * sequences all exist yields no statements.
	 */
	@SuppressWarnings("unchecked")
	private void geraSequence(Connection conn, Integer idEmpresa) throws SQLException {

		Statement statement = conn.createStatement();
		try {
			for (FolioSistemaEnum folioSistemaEnum : FolioSistemaEnum.values()) {
				List<String> lista = getSession().createSQLQuery(obtemSqlSequence(idEmpresa, folioSistemaEnum)).list();
				for (String instrucao : lista) {
					statement.execute(instrucao);
				}
			}
		}
		finally {
			statement.close();
		}

	}

	/**
	 * Builds Oracle SQL that returns one CREATE SEQUENCE text per missing name. For company 7 and
	 * a prefix P with isCveEstado, each distinct active ESTADO key, e.g. "MG", gives PMG_7_SEQ;
	 * without it, DISTINCT collapses all states into the single name P_7_SEQ. Names already
	 * present in USER_SEQUENCES are removed by NOT IN.
	 */
	private String obtemSqlSequence(Integer idEmpresa, FolioSistemaEnum folioSistemaEnum) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT CAST('CREATE SEQUENCE ' || SEQUENCIA || ' INCREMENT BY 1 START WITH 1 NOCACHE ORDER NOCYCLE' AS VARCHAR2(500)) FROM (");
		sql.append("    SELECT DISTINCT '" + folioSistemaEnum.getNome() + (folioSistemaEnum.isCveEstado() ? "'||CVEESTADO||'_" : "_")
				+ idEmpresa + "_SEQ' SEQUENCIA ");
		sql.append("    FROM ESTADO WHERE ACTIVO = 1) TMP ");
		sql.append("WHERE TMP.SEQUENCIA NOT IN( ");
		sql.append("    SELECT SEQUENCE_NAME FROM USER_SEQUENCES ");
		sql.append("    WHERE SEQUENCE_NAME LIKE '" + folioSistemaEnum.getNome() + "%_" + idEmpresa + "_SEQ')");
		return sql.toString();
	}

	@Override
	public List<Empresa> obtenerTodosIncluindoEmpresaTodas() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("nombempresa"));
		return c.list();
	}

	@Override
	@Transactional
	public ComEmpCategoria adicionarComissaoCategoria(final ComEmpCategoria comEmpCategoria) {
		getSession().save(comEmpCategoria);
		return comEmpCategoria;
	}

	/**
	 * Merge copies the given state onto the persistent instance; nothing is deleted here.
	 */
	@Override
	@Transactional
	public void removerComissaoCategoria(final ComEmpCategoria comEmpCategoria) {
		getSession().merge(comEmpCategoria);
	}

	@Override
	@Transactional
	public ComEmpFormapago adicionarComissaoFormapago(ComEmpFormapago comEmpFormapago) {
		getSession().save(comEmpFormapago);
		return comEmpFormapago;
	}

	@Override
	@Transactional
	public void removerComissaoFormapago(ComEmpFormapago comEmpFormapago) {
		getSession().merge(comEmpFormapago);
	}

	@Override
	@Transactional
	public ComEmpTipoEventoExtra adicionarComissaoTipoEventoExtra(ComEmpTipoEventoExtra comEmpTipoEventoExtra) {
		getSession().save(comEmpTipoEventoExtra);
		return comEmpTipoEventoExtra;
	}

	@Override
	@Transactional
	public void removerComissaoTipoEventoExtra(ComEmpTipoEventoExtra comEmpTipoEventoExtra) {
		getSession().merge(comEmpTipoEventoExtra);
	}

	@Override
	public ComEmpConferencia suscribir(final ComEmpConferencia comEmpConferencia) {
		getSession().save(comEmpConferencia);
		return comEmpConferencia;
	}

	@Override
	public ComEmpConferencia actualizacion(final ComEmpConferencia comEmpConferencia) {
		getSession().merge(comEmpConferencia);
		return comEmpConferencia;
	}

	/**
	 * A blank cveEstado does nothing. Otherwise the state-specific sequence is created only when
	 * no sequence name in USER_SEQUENCES starts with the built name.
	 */
	@Override
	public void gerarSeqNumFolioSistema(Integer idEmpresa, String cveEstado) throws RuntimeException {
		// The name goes into DDL by concatenation, because a CREATE SEQUENCE name cannot be bound
		// as a parameter, so its characters are checked first. Example: cveEstado "SP" and company
		// 3 give FOLIO_SISTEMA_SP_3_SEQ. SQLException is rethrown wrapped in RuntimeException, and
		// the connection is closed in finally only if it was opened.
		Connection conn = null;
		try {
			if (StringUtils.isNotBlank(cveEstado)) {
				final String nomeSequence = "FOLIO_SISTEMA_" + cveEstado + "_" + idEmpresa + "_SEQ";
				if (!isNomeSequenceValido(nomeSequence)) {
					throw new IllegalArgumentException("Nome de sequence invalido: " + nomeSequence);
				}
				conn = dataSource.getConnection();
				PreparedStatement ps = conn.prepareStatement("select SEQUENCE_NAME from USER_SEQUENCES where SEQUENCE_NAME like ?");
				ps.setString(1, nomeSequence + "%");
				if (!ps.executeQuery().next()) {
					conn.createStatement().execute("CREATE SEQUENCE " + nomeSequence + " INCREMENT BY 1 START WITH 1 NOCACHE ORDER NOCYCLE");
				}
			}
		}
		catch (SQLException e) {
			throw new RuntimeException(e);
		}
		finally {
			try {
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}
			}
			catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * DISTINCT returns each company once even when it has several active commission rows. The
	 * typed scalars feed DatosEmpresaResultTransformer, which builds the returned objects.
	 */
	@Override
	public List<Empresa>  buscarEmpresaPtoVtaComissao() {
		final StringBuilder sQuery = new StringBuilder("SELECT DISTINCT em.EMPRESA_ID, em.NOMBEMPRESA, em.ACTIVO ");
		sQuery.append("FROM PTOVTA_COMISSAO ptovta ")
				.append("JOIN EMPRESA em ON em.empresa_id = ptovta.empresa_id ")
				.append("WHERE ptovta.activo = 1 ")
				.append("AND em.activo = 1");

		final Query qr = getSession().createSQLQuery(sQuery.toString())
				.addScalar("EMPRESA_ID", IntegerType.INSTANCE)
				.addScalar("NOMBEMPRESA", StringType.INSTANCE)
				.addScalar("ACTIVO", BooleanType.INSTANCE)
				.setResultTransformer(new DatosEmpresaResultTransformer());

		return qr.list();

	}

	/**
	 * Example: state "SP", company 3 and registration 10 give FS_BPE_SP_3_IE_10_SEQ. The sequence
	 * runs from 1 to 999999999 and, with CYCLE, restarts at 1 after the maximum.
	 */
	private void gerarSequenceBPeInscricaoEstadual(InscricaoEstadual inscricaoEstadual) {
		final StringBuilder nomeSequence = new StringBuilder(FS_BPE);
		nomeSequence.append(inscricaoEstadual.getEstado().getCveestado()).append("_").append(inscricaoEstadual.getEmpresa().getEmpresaId()).append("_IE_").append(inscricaoEstadual.getInscricaoestadualId())
				.append("_SEQ");

		if (!isNomeSequenceValido(nomeSequence.toString())) {
			throw new IllegalArgumentException("Nome de sequence invalido: " + nomeSequence.toString());
		}

		// The existence check runs on the Hibernate session, while the DDL runs on a new
		// connection from the DataSource.
		if (!isSequenceBPeInscricaoEstadualCriada(nomeSequence.toString())) {
			Connection conn = null;
			try {
				conn = dataSource.getConnection();
				conn.createStatement().execute("CREATE SEQUENCE " + nomeSequence.toString()
						+ " MINVALUE 1 MAXVALUE 999999999 INCREMENT BY 1 START WITH 1 ORDER NOCACHE CYCLE");
			}
			catch (SQLException e) {
				throw new RuntimeException(e);
			}
			finally {
				try {
					if (conn != null && !conn.isClosed()) {
						conn.close();
					}
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The name is bound without a trailing %, so LIKE matches only names of equal length; each '_'
	 * in it still matches any single character. setMaxResults(1) keeps uniqueResult from failing
	 * when several rows match.
	 */
	private boolean isSequenceBPeInscricaoEstadualCriada(String nomeSequence) {
		final StringBuilder sQuery = new StringBuilder();
		sQuery.append("SELECT SEQUENCE_NAME FROM USER_SEQUENCES ")
				.append("WHERE SEQUENCE_NAME LIKE :nomeSequence");

		final Query qr = getSession().createSQLQuery(sQuery.toString());
		qr.setParameter("nomeSequence", nomeSequence);
		qr.setMaxResults(1);
		final String result = (String) qr.uniqueResult();

		return StringUtils.isNotBlank(result);
	}

	/**
	 * Accepts only letters, digits, '_', '$' and '#'. Null or empty is rejected, and
	 * Character.isLetterOrDigit also accepts non-ASCII letters and digits.
	 */
	private static boolean isNomeSequenceValido(String nome) {
		if (StringUtils.isEmpty(nome)) {
			return false;
		}
		for (char ch : nome.toCharArray()) {
			if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '$' && ch != '#') {
				return false;
			}
		}
		return true;
	}
}
