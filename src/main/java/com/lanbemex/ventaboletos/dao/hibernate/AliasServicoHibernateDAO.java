/*
 * Reads AliasServico rows keyed by origin stop, destination stop, route and an optional corrida
 * id. Criteria queries cover exact lookups, HQL covers listings by route and multi-value filters.
 * buscarAlias combines two of the Criteria queries into a fallback: a match for the specific
 * corrida is preferred, and the route-level alias without a corrida is used otherwise.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AliasServicoDAO;
import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.Collections;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("aliasServicoDAO")
public class AliasServicoHibernateDAO extends GenericHibernateDAO<AliasServico, Integer> implements AliasServicoDAO 
{
	@Autowired
	public AliasServicoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory)
	{
		setSessionFactory(sessionFactory);
	}
	
	/**
	 * Matches only aliases whose corridaId is null, that is, the route-level entries.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<AliasServico> buscarAliasSemCorrida(Integer origenId, Integer destinoId, Integer rutaId) {
		Criteria c =  makeCriteria();
		c.add( Restrictions.eq( "activo" , Boolean.TRUE) );
		c.add( Restrictions.eq( "origen.paradaId" , origenId) );
		c.add( Restrictions.eq( "destino.paradaId" , destinoId) );
		c.add( Restrictions.eq( "ruta.rutaId" , rutaId) );
		c.add( Restrictions.isNull( "corridaId") );
		return c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<AliasServico> buscar(Integer origenId, Integer destinoId, Integer rutaId, Integer corridaId) {
		Criteria c =  makeCriteria();
		c.add( Restrictions.eq( "activo" , Boolean.TRUE) );
		c.add( Restrictions.eq( "origen.paradaId" , origenId) );
		c.add( Restrictions.eq( "destino.paradaId" , destinoId) );
		c.add( Restrictions.eq( "ruta.rutaId" , rutaId) );
		c.add( Restrictions.eq( "corridaId" , corridaId) );
		
		return c.list();
	}
	
	/**
	 * DISTINCT keeps each alias once in the result.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<AliasServico> buscarPorRuta(Integer rutaId) {
		StringBuilder hql = new StringBuilder();
		
		hql.append("SELECT DISTINCT alias ");
		hql.append("FROM AliasServico alias ");
		hql.append(" WHERE alias.activo = 1 ");
		hql.append(" AND alias.ruta.rutaId = :rutaId"); 
		
		Query query = getSession().createQuery(hql.toString());
		query.setInteger("rutaId", rutaId);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AliasServico> buscarPorLinhaEmpresa(List<Ruta> linhas, List<Empresa> empresas,
			List<ClaseServicio> tiposClasses, List<OrgaoConcedente> orgaos, String prefixo) {
				
		// Each non-empty list adds an IN clause built from the entities' ids. An empty list leaves
		// that dimension unfiltered.
		StringBuilder hql = new StringBuilder();
		
		hql.append("SELECT DISTINCT alias ");
		hql.append("FROM AliasServico alias ");
		// The inner join drops aliases whose route has no company link, and it can repeat an alias
		// once per link, which DISTINCT collapses.
		hql.append("INNER JOIN alias.ruta.lsRutaEmpresa as re "); // otra tabla
		hql.append(" WHERE alias.activo = 1 "); 
		
		if(!linhas.isEmpty()) {
			hql.append(" AND alias.ruta.rutaId IN (");
			for(Ruta r : linhas){
				// Each id is followed by a comma and the last comma is deleted afterwards. For
				// example, routes 3 and 7 produce "IN (3,7)".
				hql.append(r.getRutaId() + ",");
			}
			hql.deleteCharAt(hql.length()-1);
			hql.append(")");
		}
		
		if(!empresas.isEmpty()) {
			hql.append(" AND re.empresa.empresaId IN (");
			for(Empresa e : empresas){
				hql.append(e.getEmpresaId() + ",");
			}
			hql.deleteCharAt(hql.length()-1);
			hql.append(")");
		}
		
		if(!tiposClasses.isEmpty()) {
			hql.append(" AND alias.ruta.claseServicio.claseservicioId IN (");
			for(ClaseServicio c : tiposClasses){
				hql.append(c.getClaseservicioId() + ",");
			}
			hql.deleteCharAt(hql.length()-1);
			hql.append(")");
		}
		
		if(!orgaos.isEmpty()) {
			hql.append(" AND alias.ruta.orgaoConcedente.orgaoConcedenteId IN (");
			for(OrgaoConcedente o : orgaos){
				hql.append(o.getOrgaoConcedenteId() + ",");
			}
			hql.deleteCharAt(hql.length()-1);
			hql.append(")");
		}
		
		// The prefix is bound as a named parameter only when it is non-empty, and the same flag
		// guards both the clause and the bind so they stay in step.
		boolean filtraPrefixo = prefixo != null && !prefixo.isEmpty();
		if (filtraPrefixo) {
			hql.append(" AND alias.ruta.prefixo = :prefixo");
		}
		
		Query query = getSession().createQuery(hql.toString()); 		
		if (filtraPrefixo) {
			query.setString("prefixo", prefixo);
		}
		
		return query.list();
		
	}
	
	/**
	 * A null idCorrida matches the alias without a corrida instead of ignoring the corrida.
	 * uniqueResult returns null when none match.
	 */
	@Override
	public AliasServico existe(Parada origem, Parada destino, Ruta linha, Integer idCorrida) {
	
		Criteria c =  makeCriteria();
		c.add( Restrictions.eq( "activo" , Boolean.TRUE));
		c.add( Restrictions.eq( "origen.paradaId", origem.getParadaId()));
		c.add( Restrictions.eq( "destino.paradaId", destino.getParadaId()));
		c.add( Restrictions.eq( "ruta.rutaId", linha.getRutaId()));
		if (idCorrida != null) {			
			c.add( Restrictions.eq( "corridaId", idCorrida));	
		} else {
			c.add(Restrictions.isNull("corridaId"));
		}
		
		return (AliasServico) c.uniqueResult();
	}
	 
	
	/**
	 * With a corridaId, the corrida-specific aliases are tried first, and if there are none the
	 * route-level ones are used. Without a corridaId, only route-level aliases are searched. For
	 * example, corridaId 12 with no alias for 12 falls back to the row with a null corridaId. The
	 * first element is returned, or null if none.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public AliasServico buscarAlias(Integer origenId, Integer destinoId, Integer rutaId, Integer corridaId) {
		List<AliasServico> lsAlias = corridaId == null ? Collections.<AliasServico> emptyList() : buscar(origenId, destinoId, rutaId, corridaId);
		if (lsAlias.isEmpty()) {
			lsAlias = buscarAliasSemCorrida(origenId, destinoId, rutaId);
		}
		return lsAlias.isEmpty() ? null : lsAlias.get(0);
	}
}
