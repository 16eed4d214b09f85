/*
 * Spring repository for TarifaEmbarcada fares. It deactivates fares in bulk with an HQL update
 * whose filters come from whichever arguments are non-null. It reattaches changed fares and finds
 * the single active fare for one tramo/marca/clase/vigencia/moneda/ruta combination. It also
 * copies active fares between VigenciaTarifa records with native SQL, either hard-deleting the
 * destination's fares first or skipping fares that already exist there, optionally limited to one
 * empresa's marcas.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarifaEmbarcadaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaEmbarcada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("tarifaEmbarcadaDAO")
public class TarifaEmbarcadaHibernateDAO extends GenericHibernateDAO<TarifaEmbarcada, Integer>
		implements TarifaEmbarcadaDAO {

	@Autowired
	public TarifaEmbarcadaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		this.setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<TarifaEmbarcada> obtenerTodos() {
		
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		return c.list();
	}
	
	/**
	 * Excluye todas las tarifas pasando una serie de parametros como filtro
	 * 
	 * @param moneda
	 * @param marca
	 * @param claseServicio
	 * @param vigenciaTarifa
	 */
	@Override
	public void excluirTodasTarifas(Moneda moneda, Marca marca, ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa, Parada origem, Parada destino, Ruta ruta, Via via, Boolean vende) {
		// Rows are set to activo = 0 rather than deleted. The update targets ids chosen by a
		// subquery, so the filters, including the optional join to route combinations, sit inside
		// a select.
		StringBuilder hql = new StringBuilder();
		hql.append(" update TarifaEmbarcada set activo = 0 where tarifaembarcadaId in (");
		hql.append(" select t.tarifaembarcadaId from TarifaEmbarcada t ");
		
		// With vende set, a fare matches once for each of its route combinations whose indventa
		// equals vende; this only repeats ids inside the IN list.
		if(vende != null)
			hql.append(" inner join t.ruta.rutaCombinacionList AS rutaCombinacionList");
		// "0 = 0" is always true, so every optional filter below can start with "and". When every
		// argument is null, the subquery selects all fares and every one is deactivated.
		hql.append(" where 0 = 0 ");
		
		// Each filter appends the entity's id directly into the HQL text; for example, a moneda
		// with id 3 adds " and t.moneda.monedaId = 3".
		if(moneda != null)
			hql.append(" and t.moneda.monedaId = " +moneda.getMonedaId());
		if(marca != null)
			hql.append(" and t.marca.marcaId = " +marca.getMarcaId());
		if(claseServicio != null)
			hql.append(" and t.claseServicio.claseservicioId = " +claseServicio.getClaseservicioId());
		if(vigenciaTarifa != null)
			hql.append(" and t.vigenciaTarifa.vigenciatarifaId = " +vigenciaTarifa.getVigenciatarifaId());
		if(origem != null)
			hql.append(" and t.origen.paradaId = " +origem.getParadaId());
		if(destino != null)
			hql.append(" and t.destino.paradaId = " +destino.getParadaId());
		if(ruta != null)
			hql.append(" and t.ruta.rutaId = " +ruta.getRutaId());
		if(via != null)
			hql.append(" and t.tramo.via.viaId = " +via.getViaId());
		if(vende != null)
			hql.append(" and rutaCombinacionList.indventa = " +vende);
		hql.append(")");
			
		Query sq = getSession().createQuery(hql.toString());
		sq.executeUpdate();
	}

	@Override
	public void updateTarifa(TarifaEmbarcada entity) {
		Session session = getSessionFactory().getCurrentSession();
		session.update(entity);	
	}
	
	@Override
	public TarifaEmbarcada buscar(Tramo tramo, Marca marca,	ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa,
			Moneda moneda, Ruta ruta) {
		
		Criteria c = getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("marca", marca));
		
		// The sub-criteria joins tramo and additionally requires the tramo itself to be active.
		Criteria cTramo = c.createCriteria("tramo");
		cTramo.add(Restrictions.eq("activo", true));
		
		c.add(Restrictions.eq("tramo", tramo));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		c.add(Restrictions.eq("vigenciaTarifa", vigenciaTarifa));
		c.add(Restrictions.eq("moneda", moneda));
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		// uniqueResult returns null when nothing matches and throws when more than one active fare
		// fits the combination.
		return (TarifaEmbarcada) c.uniqueResult();
	}

	private static final Logger log = Logger.getLogger(TarifaEmbarcadaHibernateDAO.class);
	
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public void copiarTarifas(VigenciaTarifa vigenciaTarifaOrigem, VigenciaTarifa vigenciaTarifaDestino, Empresa empresa, boolean excluirTarifasDestino) throws BusinessException {
		try{
			StringBuilder sQuery = null;
			// With excluirTarifasDestino the destination vigencia (only the selected empresa's
			// marcas, when one is given) is emptied first with a hard DELETE, so the copy replaces it.
			if(excluirTarifasDestino) {
				sQuery = new StringBuilder("DELETE FROM TARIFA_EMBARCADA WHERE VIGENCIATARIFA_ID = :VIGENCIATARIFAID ");
				// An empresa with id -1 is treated the same as no empresa, so the fares of every
				// marca in the destination vigencia are deleted.
				if(empresa != null && empresa.getEmpresaId() != -1){
					sQuery.append(" AND MARCA_ID IN (SELECT MARCA_ID FROM MARCA WHERE EMPRESA_ID = :EMPRESA_ID)");
				}
				
				SQLQuery qrUpdate = getSession().createSQLQuery(sQuery.toString());
				qrUpdate.setParameter("VIGENCIATARIFAID", vigenciaTarifaDestino.getVigenciatarifaId());
				if(empresa != null && empresa.getEmpresaId() != -1){
					qrUpdate.setParameter("EMPRESA_ID", empresa.getEmpresaId());
				}
				
				qrUpdate.executeUpdate();	
			}
			
			// Each active origin fare is inserted as a new row with an id from
			// TARIFA_EMBARCADA_SEQ, the destination vigencia, ACTIVO 1, FECMODIF sysdate and the
			// logged-in user. The join to MARCA serves the empresa filter.
			sQuery = new StringBuilder("INSERT INTO TARIFA_EMBARCADA( ");
			sQuery.append("TARIFAEMBARCADA_ID,PRECIO,PRECIOREDABIERTO,TRAMO_ID,MARCA_ID,CLASESERVICIO_ID,PRECIOORIGINAL,MONEDA_ID," +
					"VIGENCIATARIFA_ID,STATUSTARIFA,ACTIVO,FECMODIF,")
					.append("USUARIO_ID,IMPORTETAXAEMBARQUE,IMPORTEPEDAGIO,IMPORTEOUTROS,IMPORTESEGURO,ORGAOCONCEDENTE_ID,RUTA_ID,ORIGEN_ID," +
					"DESTINO_ID,IMPORTETPP)")
			.append("  SELECT TARIFA_EMBARCADA_SEQ.NEXTVAL, ")
			.append("PRECIO, ")
			.append("PRECIOREDABIERTO, ")
			.append("TRAMO_ID, ")
			.append("tarifa.MARCA_ID, ")
			.append("CLASESERVICIO_ID, ")
			.append("PRECIOORIGINAL, ")
			.append("MONEDA_ID, ")
			.append(":VIGENCIATARIFAIDDESTINO,")
			.append("STATUSTARIFA, ")
			.append("1, ")
			.append("sysdate, ")
			.append(":USUARIOID, ")
			.append("IMPORTETAXAEMBARQUE, ")
			.append("IMPORTEPEDAGIO, ")
			.append("IMPORTEOUTROS, ")
			.append("IMPORTESEGURO, ")
			.append("ORGAOCONCEDENTE_ID, ")
			.append("RUTA_ID, ")
			.append("ORIGEN_ID, ")
			.append("DESTINO_ID, ")
			.append("IMPORTETPP ")
			.append("FROM TARIFA_EMBARCADA tarifa ")
			.append("INNER JOIN MARCA marca ON marca.MARCA_ID = tarifa.MARCA_ID ")
			.append("WHERE tarifa.ACTIVO = 1 ")
			.append("AND VIGENCIATARIFA_ID = :VIGENCIATARIFAIDORIGEM");
			
			// Without the prior delete, a fare is skipped if the destination already has an active
			// fare with the same tramo, marca, clase, moneda, orgao and ruta. For example, if
			// origin vigencia 10 holds A and B and destination 11 has an active copy of A, only B
			// is inserted. In SQL, a null in any of these columns never matches, so such fares are
			// always copied.
			if(!excluirTarifasDestino) {
				sQuery.append(" AND NOT EXISTS(SELECT ")
				.append(" tDestino.TRAMO_ID, ")
				.append(" tDestino.MARCA_ID, ")
				.append(" tDestino.CLASESERVICIO_ID, ")
				.append(" tDestino.MONEDA_ID, ")
				.append(" tDestino.ORGAOCONCEDENTE_ID, ")
				.append(" tDestino.RUTA_ID ")
				.append(" FROM TARIFA_EMBARCADA tDestino ")
				.append(" WHERE ")
				.append(" tDestino.TRAMO_ID = tarifa.TRAMO_ID ")
				.append(" AND tDestino.MARCA_ID = tarifa.MARCA_ID ")
				.append(" AND tDestino.CLASESERVICIO_ID = tarifa.CLASESERVICIO_ID ")
				.append(" AND tDestino.MONEDA_ID = tarifa.MONEDA_ID ")
				.append(" AND tDestino.ORGAOCONCEDENTE_ID = tarifa.ORGAOCONCEDENTE_ID ")
				.append(" AND tDestino.RUTA_ID = tarifa.RUTA_ID ")
				.append(" AND tdestino.ACTIVO = 1 ")
				.append(" AND VIGENCIATARIFA_ID = :VIGENCIATARIFAIDDESTINO)");
			}
			
			// Follows the same -1 rule as the delete: the copy is limited to the empresa's marcas
			// only when a real id is given.
			if(empresa != null && empresa.getEmpresaId() != -1){
				sQuery.append("  AND marca.EMPRESA_ID = :EMPRESA_ID");
			}

			SQLQuery qrInsert = getSession().createSQLQuery(sQuery.toString());

			qrInsert.setParameter("VIGENCIATARIFAIDORIGEM", vigenciaTarifaOrigem.getVigenciatarifaId());			
			qrInsert.setParameter("VIGENCIATARIFAIDDESTINO", vigenciaTarifaDestino.getVigenciatarifaId());
			// The user id comes from UsuarioLogado, so a logged-in user must be available while
			// this runs.
			qrInsert.setParameter("USUARIOID", UsuarioLogado.getUsuarioLogado().getUsuarioId());
			if(empresa != null && empresa.getEmpresaId() != -1){
				qrInsert.setParameter("EMPRESA_ID", empresa.getEmpresaId());
			}
			
			qrInsert.executeUpdate();
		}catch(Exception e){
			log.error(e.getMessage());
			// Every exception is rethrown as a BusinessException carrying the original message and
			// the original's cause, which triggers the rollback declared above.
			throw new BusinessException(e.getMessage(), e.getCause());
		}
	}
}
