/*
 * Reads and rebuilds two-leg stop connections, kept as a control row per origin and destination
 * pair (conexion_ctrl) and legs numbered by group and sequence (conexion). The search methods run
 * native SQL joined to parada for stop names and map each row to a ConexionVO, and
 * buscarConexiones can drop groups whose chain of legs repeats an earlier one. generarConexiones
 * fills the temp tables from active Tramo and TramoServicio rows, deletes live controls and legs
 * that have no configuration, then copies new controls and their legs into the live tables. The
 * Criteria lookups read a control's active legs or one leg by its route segment id.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionDAO;
import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.entidad.ConexionCtrlTemp;
import com.lanbemex.ventaboletos.entidad.ConexionTemp;
import com.lanbemex.ventaboletos.vo.conexion.ConexionVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Implementaci&oacute;n Hibernate de ConexionDAO.
 * 
 */

@Repository("conexionDAO")
public class ConexionHibernateDAO extends
		GenericHibernateDAO<Conexion, Integer> implements ConexionDAO {

	/**
	 * Spring injects the bean named sessionFactory, and it is handed to the GenericHibernateDAO
	 * base through setSessionFactory before any query method runs.
	 */
	@Autowired
	public ConexionHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ConexionVO> buscarConexionesValidas() {
		StringBuilder sb = new StringBuilder();
		// Only active controls with an active conexion_conf row and active legs are returned, and
		// the four parada joins turn the control's and the leg's origin and destination ids into
		// stop names. The join to conexion_conf does not match on group, so DISTINCT collapses the
		// repeated rows that several active configurations of one control would produce.
		sb.append("SELECT DISTINCT cct.conexionctrl_id AS conexionCtrlId, ");
		sb.append("                po1.descparada      AS conOrigen, ");
		sb.append("                pd1.descparada      AS conDestino, ");
		sb.append("                c.numgrupo          AS grupo, ");
		sb.append("                po2.descparada      AS tramoOrigen, ");
		sb.append("                pd2.descparada      AS tramoDestino, ");
		sb.append("                c.numsecuencia      AS numSecuencia ");
		sb.append("FROM   conexion c ");
		sb.append("       inner join conexion_conf cf ");
		sb.append("               ON ( cf.conexionctrl_id = c.conexionctrl_id ");
		sb.append("                    AND cf.activo = 1 ) ");
		sb.append("       inner join conexion_ctrl cct ");
		sb.append("               ON ( cct.conexionctrl_id = c.conexionctrl_id ");
		sb.append("                    AND cct.activo = 1 ) ");
		sb.append("       inner join parada po1 ");
		sb.append("               ON ( po1.parada_id = cct.origen_id ) ");
		sb.append("       inner join parada pd1 ");
		sb.append("               ON ( pd1.parada_id = cct.destino_id ) ");
		sb.append("       inner join parada po2 ");
		sb.append("               ON ( po2.parada_id = c.origen_id ) ");
		sb.append("       inner join parada pd2 ");
		sb.append("               ON ( pd2.parada_id = c.destino_id ) ");
		sb.append("WHERE  cct.activo = 1 and c.activo = 1 ");
		sb.append("ORDER  BY po1.descparada, ");
		sb.append("          pd1.descparada, ");
		sb.append("          cct.conexionctrl_id, ");
		sb.append("          c.numgrupo, ");
		sb.append("          c.numsecuencia, ");
		sb.append("          po2.descparada, ");
		sb.append("          pd2.descparada ");
		
		Query query = getSession().createSQLQuery(sb.toString());
		List<ConexionVO> conexionVOs = new ArrayList<ConexionVO>();
		ConexionVO conexionVO;
		// Native SQL gives each row as an Object[] in SELECT order: index 0 is the control id and
		// 3 the group. Both are cast to BigDecimal, so this mapping depends on the driver
		// returning that type for those columns.
		List list = query.list();
		for (Object row : list) {
			Object[] oc = (Object[]) row;
			conexionVO = new ConexionVO();
			conexionVO.setConexionCtrlId(((BigDecimal)oc[0]).longValue());
			conexionVO.setConOrigen((String)oc[1]);
			conexionVO.setConDestino((String)oc[2]);
			conexionVO.setGrupo(((BigDecimal)oc[3]).intValue());
			conexionVO.setTramoOrigen((String)oc[4]);
			conexionVO.setTramoDestino((String)oc[5]);
			// Rows from this search are always marked as not grouped.
			conexionVO.setBuscaAgruapada(false);
			conexionVOs.add(conexionVO);
		}
		
				
		return conexionVOs;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ConexionVO> buscarConexiones(boolean isBuscaAgrupada, Integer origenId, Integer destinoId) {
		String queryStr = this.getQueryConexiones(origenId, destinoId);
		Query query = getSession().createSQLQuery(queryStr);
		List<ConexionVO> vos = new ArrayList<ConexionVO>();
		// Values are cast through Number, so any numeric type the driver returns for grupo and
		// conexionctrl_id is accepted. Column order follows the SELECT in getQueryConexiones, with
		// grupo first and the control id second.
		List<Object[]> list = query.list();
		for (Object[] o : list) {
			ConexionVO vo = new ConexionVO();
			vo.setGrupo(((Number)o[0]).intValue());
			vo.setConexionCtrlId(((Number)o[1]).longValue());
			vo.setConOrigen((String)o[2]);
			vo.setConDestino((String)o[3]);
			vo.setTramoOrigen((String)o[4]);
			vo.setTramoDestino((String)o[5]);
			vo.setBuscaAgruapada(isBuscaAgrupada);
			vos.add(vo);
		}
		
		// A grouped search removes repeated leg chains; otherwise every row is returned in query
		// order.
		if(isBuscaAgrupada)
			return agruparConexiones(vos);
		
		return vos;
	}
	
	/**
	 * Keeps the first group for each distinct chain of leg stop names and drops later groups with
	 * the same chain, even under another control. The LinkedHashMap keeps the kept groups in
	 * first-seen order. Example: control 4 group 1 with legs A to B and B to C gets the key
	 * "A;B;B;C;"; a later group with the same legs yields the same key and is skipped. Empty input
	 * returns an empty list.
	 */
	private List<ConexionVO> agruparConexiones(List<ConexionVO> conexiones) {
		LinkedHashMap<String, List<ConexionVO>> map = new LinkedHashMap<String, List<ConexionVO>>();
		List<ConexionVO> agrpVo = new ArrayList<ConexionVO>();
		String grupoTrecho = null;
		String grupo = null;
		// Groups are cut wherever the control or numgrupo changes between neighbouring rows, so the input must
		// arrive ordered with each group's rows together, as the query's ORDER BY gives.
		for (ConexionVO vo : conexiones) {
			if (grupo == null)
				grupo = vo.getConexionCtrlId() + "_" + vo.getGrupo();
			
			// On a change of control or group, the finished group is stored unless its key is
			// already present, and then the key and the leg list start fresh for the new group.
			if (!grupo.equals(vo.getConexionCtrlId() + "_" + vo.getGrupo())) {
				if (!(map.containsKey(grupoTrecho))){
					map.put(grupoTrecho, agrpVo);
				}	
				grupo = vo.getConexionCtrlId() + "_" + vo.getGrupo();
				grupoTrecho = null;
				agrpVo = new ArrayList<ConexionVO>();
			}
			
			if (grupo.equals(vo.getConexionCtrlId() + "_" + vo.getGrupo())) {
				// This leg's origin and destination names are appended to the group key in leg
				// order, so the same stops in a different order give a different key.
				if (grupoTrecho == null)
					grupoTrecho = vo.getTramoOrigen()+";"+vo.getTramoDestino()+";";
				else
					grupoTrecho += vo.getTramoOrigen()+";"+vo.getTramoDestino()+";";
				agrpVo.add(vo);
			}
		}
		
		// Agregar el ultimo grupo recorrido
		if (grupoTrecho != null && !map.containsKey(grupoTrecho)) {
			map.put(grupoTrecho, agrpVo);
		}
		
		// Flattens the kept groups back into one list of legs, group after group.
		List<ConexionVO> agrupados = new ArrayList<ConexionVO>();
		for(Map.Entry<String, List<ConexionVO>> entry : map.entrySet()) {
			agrupados.addAll(entry.getValue());
		}
		
		return agrupados;
	}
	
	/**
	 * Builds native SQL for the legs of active controls with an active conexion_conf whose grupo
	 * equals the leg's numgrupo, so only configured groups appear. origenId and destinoId are
	 * appended as numbers, and a null leaves that side unfiltered.
	 */
	private String getQueryConexiones(Integer origenId, Integer destinoId) {
		StringBuilder sb = new StringBuilder();
		sb.append(" select ");
		sb.append(" c.numgrupo as grupo, ");
		sb.append("  cc.conexionctrl_id as conexionCtrlId, occ.descparada as conOrigen, dcc.descparada as conDestino, ");
		sb.append("  oc.descparada as tramoOrigen, dc.descparada as tramoDestino, c.numsecuencia as  numsecuencia ");
		sb.append(" from   conexion_ctrl cc ");
		sb.append("       inner join conexion_conf conf ");
		sb.append("               on conf.conexionctrl_id = cc.conexionctrl_id, ");
		sb.append("       conexion c, ");		
		sb.append("       parada occ, ");
		sb.append("       parada dcc, ");
		sb.append("       parada oc, ");
		sb.append("       parada dc ");
		sb.append("       where cc.activo = 1 and c.activo = 1 and conf.activo = 1");
		sb.append("       and cc.conexionctrl_id = c.conexionctrl_id ");		
		sb.append("       and occ.parada_id = cc.origen_id ");
		sb.append(" \t  and conf.grupo = c.numgrupo ");
		sb.append("       and dcc.parada_id = cc.destino_id ");
		sb.append("       and oc.parada_id = c.origen_id ");
		sb.append("       and dc.parada_id = c.destino_id ");
		
		if (origenId != null)
			sb.append(" and cc.origen_id = ").append(origenId);
		
		if (destinoId != null)
			sb.append( " and cc.destino_id = ").append(destinoId);
		
		// Ordering uses the SELECT aliases, and sorting by control id and then group puts each
		// group's legs together in numsecuencia order.
		sb.append(" order  by conOrigen, conDestino, conexionCtrlId, grupo, numsecuencia, tramoOrigen, tramoDestino ");
		
		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void generarConexiones(Integer usuarioId) {
		// Both temp tables are emptied first, so the rows copied into the live tables at the end
		// come only from this run.
		getSession().createQuery("DELETE ConexionTemp").executeUpdate();
		getSession().createQuery("DELETE ConexionCtrlTemp").executeUpdate();
		
		// Each distinct active direct segment supplies an origin and destination pair to look for
		// two-leg paths between.
		Query queryParadas = getSession().createQuery("select distinct t.origem.paradaId,t.destino.paradaId from Tramo t where t.activo = 1 order by t.origem.paradaId ");
		List<Object[]> lsParadas = queryParadas.list();
		
		StringBuilder sb = new StringBuilder("");
			// The HQL finds paths from origen through a middle stop to destino, where the first
			// segment's destination is the second's origin and both segments are active with an
			// active TramoServicio. Grouping by the four stop ids gives one row per middle stop.
			sb.append("SELECT ");
			sb.append("\tt.origem.paradaId, ");
			sb.append("\tt.destino.paradaId, ");
			sb.append("\tt2.origem.paradaId, ");
			sb.append("\tt2.destino.paradaId, ");
			sb.append("    MAX(t.kmReal), ");
			sb.append("    MAX(tcs.tiemporecorrido), ");
			sb.append("    MAX(t2.kmReal), ");
			sb.append("    MAX(tcs2.tiemporecorrido) ");
			sb.append(" ");
			sb.append("FROM ");
			sb.append("    Tramo t, ");
			sb.append("    Tramo t2, ");
			sb.append("    TramoServicio tcs, ");
			sb.append("    TramoServicio tcs2 ");
			sb.append("     ");
			sb.append("where ");
			sb.append("\tt.origem.paradaId = :origen ");
			sb.append("\tand t.activo=1 ");
			sb.append("\t ");
			sb.append("\tand t2.destino.paradaId = :destino ");
			sb.append("\tand t2.activo=1 ");
			sb.append("\tand t2.origem= t.destino ");
			sb.append("\t ");
			sb.append("\tand tcs.tramo=t ");
			sb.append("\tand tcs.activo=1 ");
			sb.append("  ");			
			sb.append("\tand tcs2.tramo=t2 ");
			sb.append("\tand tcs2.activo=1 ");
			sb.append("  ");
			sb.append("group by ");
			sb.append("    t.origem.paradaId, ");
			sb.append("    t.destino.paradaId, ");
			sb.append("    t2.origem.paradaId, ");
			sb.append("    t2.destino.paradaId ");
			
		// Caches the saved control id under the key "origen-destino", so all paths of one pair
		// share one ConexionCtrlTemp.
		Map<String,Long> mapConexionCtrlId = new HashMap<String, Long>();
		for (Object obj[] : lsParadas) {
			// grupo restarts at 0 for each pair and goes up by one per path, so the paths of one
			// pair are numbered 1, 2, 3 and so on.
			int grupo = 0;
			Integer origenId = (Integer)obj[0];
			Integer destinoId = (Integer)obj[1];
			
			Query query = getSession().createQuery(sb.toString());	
			query.setParameter("origen", origenId);
			query.setParameter("destino", destinoId);					
			
			//Para obtener los tramos conectados
			List<Object[]> list = query.list();
			for(Object[] objConexion : list) {
				Integer origen1    = (Integer)objConexion[0];
				Integer destino1   = (Integer)objConexion[1];
				Integer origen2    = (Integer)objConexion[2];
				Integer destino2   = (Integer)objConexion[3];
				
				
				// The query binds t.origem to origenId and t2.destino to destinoId, so origen1
				// equals origenId and destino2 equals destinoId. The cache key therefore matches
				// the stops stored on the control.
				String claveConexionCtrl = origenId+"-"+destinoId;
				//Checar si existe Conexion_ctrl
				Long conexionCtrlId = mapConexionCtrlId.get(claveConexionCtrl);
				
				if(conexionCtrlId == null){
					//No Existe
					ConexionCtrlTemp c = new ConexionCtrlTemp();
					
					// Llenando datos
					c.setActivo(true);
					c.setOrigenId(origen1);
					c.setDestinoId(destino2);
					c.setFecmodif(new Date());
					c.setUsuarioId(usuarioId);
					
					// save returns the generated identifier, which is cast to Long and used as the
					// control id for this pair's legs.
					conexionCtrlId = (Long)getSession().save(c);
					
					mapConexionCtrlId.put(claveConexionCtrl, conexionCtrlId);
				}
				
				grupo++;
				
				// Each path is stored as two legs in the same group: sequence 1 runs origen1 to
				// destino1 and sequence 2 runs origen2 to destino2. Example: pair 3 to 9 with
				// paths via 5 and 7 gives one control and the legs group 1 (3 to 5, 5 to 9) and
				// group 2 (3 to 7, 7 to 9).
				ConexionTemp cTemp = new ConexionTemp();
				cTemp.setActivo(true);
				cTemp.setConexionctrlId(conexionCtrlId);
				cTemp.setOrigenId(origen1);
				cTemp.setDestinoId(destino1);
				cTemp.setNumgrupo(grupo);
				cTemp.setNumsecuencia((short)1);
				cTemp.setUsuarioId(usuarioId);
				cTemp.setFecmodif(new Date());
				
				
				ConexionTemp cTemp2 = new ConexionTemp();
				cTemp2.setActivo(true);
				cTemp2.setConexionctrlId(conexionCtrlId);
				cTemp2.setOrigenId(origen2);
				cTemp2.setDestinoId(destino2);
				cTemp2.setNumgrupo(grupo);
				cTemp2.setNumsecuencia((short)2);
				cTemp2.setUsuarioId(usuarioId);
				cTemp2.setFecmodif(new Date());
				
				getSession().save(cTemp);getSession().save(cTemp2);
					
			}
		}
		
		//Eliminar conexiones cuyo ConexionCtrl no tiene configuracion (ConexionConf)
		getSession().createQuery("DELETE Conexion c WHERE c.conexionctrlId NOT IN (SELECT cc.conexionCtrl.conexionctrlId FROM ConexionConf cc)").executeUpdate();
		//Quitar las conexionCtrl que no tienen configuracion (ConexionConf)
		getSession().createQuery("DELETE ConexionCtrl cct WHERE cct.conexionctrlId NOT IN (SELECT cc.conexionCtrl.conexionctrlId FROM ConexionConf cc)").executeUpdate();

		// Copies temp controls whose origin and destination, joined as origenId_destinoId (for
		// example "3_9"), match no active live control. The temp id is kept as conexionctrlId, so
		// the temp legs still point at the copied control.
		sb = new StringBuilder("");
			sb.append(" INSERT INTO ConexionCtrl (conexionctrlId,fecmodif,activo,usuarioId,origenId,destinoId) ");
			sb.append(" SELECT cct.conexionctrlId, ");
			sb.append("   cct.fecmodif, ");
			sb.append("   cct.activo, ");
			sb.append("   cct.usuarioId, ");
			sb.append("   cct.origenId, ");
			sb.append("   cct.destinoId ");
			sb.append(" FROM ConexionCtrlTemp cct ");
			sb.append(" WHERE cct.origenId || '_' || cct.destinoId NOT IN ");
			sb.append(" (   SELECT cc.origenId || '_' || cc.destinoId ");
			sb.append("     FROM ConexionCtrl cc ");
			sb.append("     WHERE cc.activo = 1) ");
		
		getSession().createQuery(sb.toString()).executeUpdate();
		
		sb = new StringBuilder("");
			// Legs keep their temp conexionId, group, sequence and control id when copied.
			sb.append(" INSERT INTO Conexion (conexionId,numgrupo,numsecuencia,activo,fecmodif,usuarioId,origenId,destinoId,conexionctrlId) ");
			sb.append(" SELECT ct.conexionId, ");
			sb.append("   ct.numgrupo, ");
			sb.append("   ct.numsecuencia, ");
			sb.append("   ct.activo, ");
			sb.append("   ct.fecmodif, ");
			sb.append("   ct.usuarioId, ");
			sb.append("   ct.origenId, ");
			sb.append("   ct.destinoId, ");
			sb.append("   ct.conexionctrlId ");
			sb.append(" FROM ConexionTemp ct ");
			// A temp leg is copied only if its control was copied above, so every leg has a
			// matching control and both legs of a path are kept together.
			sb.append(" WHERE ct.conexionctrlId IN ");
			sb.append(" (   SELECT cc.conexionctrlId ");
			sb.append("     FROM ConexionCtrl cc) ");

		getSession().createQuery(sb.toString()).executeUpdate();
	}

	/**
	 * Returns a control's active legs ordered by group and then sequence, so each path's legs come
	 * in travel order.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Conexion> buscarPorConexionCtrl(Long conexionCtrlId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("conexionctrlId", conexionCtrlId));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("numgrupo"));
		c.addOrder(Order.asc("numsecuencia"));
		
		return c.list();
	}
	

	/**
	 * uniqueResult returns null when no active leg has this id and throws when more than one does.
	 */
	@Override
	public Conexion buscarPorConexionRutaTramoCtrl(Integer conexionRutaTramoId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("conexionRutaTramoId", conexionRutaTramoId));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		return (Conexion)c.uniqueResult();
	}
}
