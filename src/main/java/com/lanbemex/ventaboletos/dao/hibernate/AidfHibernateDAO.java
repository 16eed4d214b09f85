/*
 * Reads AIDF records through Hibernate Criteria, HQL, native SQL and plain JDBC. The Criteria and
 * HQL methods filter the mapped entity by active flag, company, sales point, state and species.
 * The JDBC method builds its own statement on a connection supplied by the caller and maps rows
 * into AidfVo objects. The two native queries over folio_consumo_rmd work out or check RMD folio
 * numbers.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AidfDAO;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.vo.aidf.AidfVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("aidfDAO")
public class AidfHibernateDAO extends GenericHibernateDAO<Aidf, Long> implements AidfDAO 
{
	/**
	 * Used only by the JDBC method, which logs its failures instead of rethrowing them.
	 */
	private static final Logger log = Logger.getLogger(AidfHibernateDAO.class);

	/**
	 * Spring injects the bean named sessionFactory and passes it to the inherited setter, which
	 * the session-based queries below rely on.
	 */
	@Autowired
	public AidfHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory)
	{
		setSessionFactory(sessionFactory);
	}	
	
	/**
	 * Lists active rows only, so inactive AIDFs never appear in the general listing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Aidf> obtenerTodos()
	{
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		return c.list();
	}

	// Al terminar cierra la conexión recibida.
	@Override
	public List<AidfVo> obtenerAidfFromSerieDocfiscal(String serie, String subSerie, String docfiscal, Connection conn, Integer empresaId) 
	{
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuilder sb;
		// String binds are added in the same order as their ? placeholders, so the loop's index
		// i+1 lines up with each one.
		List<String> params = new ArrayList<String>();
			
		sb = new StringBuilder();
			sb.append(" select x.AIDF_ID, ");
			sb.append(" x.ESTADO_ID, ");
			// Column 3 is docfiscal with every character other than letters, digits, spaces and
			// apostrophes removed. The filter below uses the same expression, so the value that is
			// matched and the value that is returned agree.
			sb.append(" REGEXP_REPLACE( x.docfiscal ,'[^[:alnum:]'' '']', NULL) , ");
			sb.append(" x.ACFISCAL, ");
			sb.append(" x.SERIE, ");
			sb.append(" x.FORMINICIAL, ");
			sb.append(" x.FORMFINAL, ");
			sb.append(" x.FECADQUISICION, ");
			sb.append(" x.FECVENCIMIENTO, ");
			sb.append(" x.INSCESTADUAL, ");
			sb.append(" x.EMPRESA_ID, ");
			sb.append(" x.AIDFESP_ID, ");
			sb.append(" x.AIDFTIPO_ID, ");
			sb.append(" x.ACTIVO, ");
			sb.append(" x.FECMODIF, ");
			sb.append(" x.USUARIO_ID, ");
			sb.append(" x.SUBSERIE, ");
			sb.append(" x.CNPJ, ");
			sb.append(" x.TIPOVALIDAVENTA ");
		sb.append(" from AIDF x where x.SERIE = ? ");
		params.add(serie);
		
		// A null or empty subSerie leaves the subseries unrestricted instead of matching blank
		// values.
		if(subSerie != null && !subSerie.equals("")) {
			sb.append(" AND x.SUBSERIE = ? ");
			params.add(subSerie);
		}
		
		// Only null skips this filter, and the value goes to LIKE, so callers can pass %
		// wildcards. It is compared against the cleaned docfiscal, not the raw column.
		if (docfiscal != null) {
			sb.append("   and REGEXP_REPLACE( x.docfiscal ,'[^[:alnum:]'' '']', NULL) like ?  ");
			params.add(docfiscal);
		}

		// The company id is appended as a literal, so it adds no entry to params.
		if (empresaId != null)
			sb.append(" and x.EMPRESA_ID = ").append(empresaId);
		
		sb.append(" and x.activo = 1 ");
		List<AidfVo> ls = new ArrayList<AidfVo>();
		
		try {
			pstmt = conn.prepareStatement(sb.toString());
			for (int i = 0; i < params.size(); i++) {
				pstmt.setString(i + 1, params.get(i));
			}
			rs = pstmt.executeQuery();
			// Indexes follow the select list, so 17 is SUBSERIE, which is stored as "" when null.
			// Only id, docfiscal, serie, subserie and the form range are copied.
			while(rs.next()) {
				AidfVo a = new AidfVo();
				
				a.setAidfId(rs.getLong(1));
				a.setDocfiscal(rs.getString(3));
				a.setSerie(rs.getString(5));
				a.setSubserie(rs.getString(17) != null? rs.getString(17): "");
				a.setForminicial(rs.getString(6));
				a.setFormfinal(rs.getString(7));
				
				ls.add(a);
			}
		} 
		catch (Exception e) {
			// Errors are logged and swallowed, so the caller gets whatever rows were mapped before
			// the failure, possibly none.
			log.error("", e);
		}
		finally {
			try {
				rs.close();
			}
			catch (Exception ignore) {
				log.error("", ignore);
			}
			try {
				pstmt.close();
			}
			catch (Exception ignore) {
				log.error("", ignore);
			}
						
			try {
				conn.close();
			}
			catch (Exception ignore) {
				log.error("", ignore);
			}
		}
		
		return ls;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Aidf> buscaAidfsPorEmpresas(List<Empresa> empresas)
	{
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.in("empresa", empresas));
		
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Aidf> buscaAidfsPorEmpresaAgencia(Empresa empresa, PuntoVenta pontoVenda)
	{
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa", empresa));
		c.add(Restrictions.eq("puntoVenta", pontoVenda));
		
		return c.list();
	}
	
	/**
	 * Returns TRUE when no AIDF in this state has this docfiscal. The record idAidf is excluded,
	 * so editing it does not collide with itself, and the match is narrowed to especieId when one
	 * is given. The activo flag is not filtered.
	 */
	@Override
	public Boolean existeAidfComCodFiscalEEstado(Long idAidf, Integer especieId, String docFiscal, Estado estado) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("estado", estado));
		c.add(Restrictions.eq("docfiscal", docFiscal));
		if(idAidf !=  null){
			c.add(Restrictions.ne("aidfId", idAidf));
		}
		if (especieId != null) {
			c.add(Restrictions.eq("aidfEspecie.aidfespId", especieId));
		}
		@SuppressWarnings("rawtypes")
		List resultado = c.list();
		return resultado.isEmpty();
		
	}

	/**
	 * When isRMD is true, only AIDFs whose species description is 'RMD' are kept.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Aidf> buscaAidfEstadoEmpresa(Integer empresaId, Integer estadoId, Boolean isRMD) {
		StringBuilder sb = new StringBuilder();
		sb.append(" from Aidf ");
		sb.append(" where activo = :activo ");
		sb.append("       and estado.estadoId = :estadoId ");
		sb.append("       and empresa.empresaId = :empresaId ");
		if (isRMD) {
			sb.append("   and aidfEspecie.decespecie = 'RMD' ");
		}
		
		Query query = getSession().createQuery(sb.toString());
		query.setBoolean("activo", true);
		query.setInteger("estadoId", estadoId);
		query.setInteger("empresaId", empresaId);
		
		return query.list();
	}

	/**
	 * Returns the highest folio already printed or cancelled, plus one, as text. For example, used
	 * folios 118 and 120 give "121". If no folio has been used, max yields null and null is
	 * returned.
	 */
	@Override
	public String buscaUltimoAidfRMDUtilizado(Long idAidf, Integer empresaId, Integer estadoId) {
		StringBuilder sb = new StringBuilder();
		sb.append(" select max(to_number(folio)) as ultimo ");
		sb.append(" from folio_consumo_rmd ");
		sb.append(" where activo = 1 ");
		sb.append(" and (indimpresso = 1  or indcancelacion = 1) ");
		sb.append(" and rmd_id = :rmdId ");
		sb.append(" and empresa_id = :empresaId ");
		sb.append(" and estado_id = :estadoId ");

		Query query = getSession().createSQLQuery(sb.toString());
		query.setLong("rmdId", idAidf);
		query.setInteger("empresaId", empresaId);
		query.setInteger("estadoId", estadoId);
		
		Object resp = query.uniqueResult();
		Integer aux = (resp == null ? null : Integer.parseInt(resp.toString()));
		if (aux != null) {
			aux++;
		}
		return (aux == null ? null : aux.toString()); 
	}

	/**
	 * Returns true when this folio has not been printed or cancelled for the RMD, company and
	 * state. max over zero rows still returns one row holding null, so null means the folio is
	 * free.
	 */
	@Override
	public boolean vaidaRMDUtilizado(Long idAidf, Integer empresaId, Integer estadoId, String folio) {
		StringBuilder sb = new StringBuilder();
		sb.append(" select max(to_number(folio)) as ultimo ");
		sb.append(" from folio_consumo_rmd ");
		sb.append(" where activo = 1 ");
		sb.append(" and (indimpresso = 1  or indcancelacion = 1) ");
		sb.append(" and rmd_id = :rmdId ");
		sb.append(" and empresa_id = :empresaId ");
		sb.append(" and estado_id = :estadoId ");
		sb.append(" and folio = :folio ");

		Query query = getSession().createSQLQuery(sb.toString());
		query.setLong("rmdId", idAidf);
		query.setInteger("empresaId", empresaId);
		query.setInteger("estadoId", estadoId);
		query.setString("folio", folio);
		
		Object resp = query.uniqueResult();
		
		return (resp == null ? true : false);
	}
	
	/**
	 * Like existeAidfComCodFiscalEEstado, but it also requires the same sales point and exact form
	 * range. TRUE means no other record has that combination.
	 */
	@Override
	public Boolean validarDocFiscalPorEstadoAgencia(Long idAidf, Integer especieId, String docFiscal, String formInicial, String formFinal, Estado estado, PuntoVenta puntoVenta) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("estado", estado));
		c.add(Restrictions.eq("puntoVenta", puntoVenta));
		c.add(Restrictions.eq("docfiscal", docFiscal));
		c.add(Restrictions.eq("forminicial", formInicial));
		c.add(Restrictions.eq("formfinal", formFinal));
		if(idAidf !=  null){
			c.add(Restrictions.ne("aidfId", idAidf));
		}
		if (especieId != null) {
			c.add(Restrictions.eq("aidfEspecie.aidfespId", especieId));
		}
		@SuppressWarnings("rawtypes")
		List resultado = c.list();
		return resultado.isEmpty();
		
	}	
}
