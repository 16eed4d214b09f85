/*
 * Spring repository that reads and maintains connection-route configurations (ConexionRutaConf)
 * through the Hibernate session supplied by its generic base class. It finds active configurations
 * with Criteria, deactivates a configuration and the rows derived from it with a list of native
 * update and merge statements, and updates the minimum and maximum time on linked conexion_conf
 * rows. Loading registered connections is a three-step path: getSQLCarregarConexoesCadastradas
 * builds the select without a where clause, carregarConexoesCadastradas appends the filter and
 * runs it, and transformarObjetosConexao reads each row by column position. Because of this, the
 * select's column order and the indexes used when reading rows must change together.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionRutaConfDAO;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.vo.conexion.OrdenarLocalidadesGeradas;
import com.lanbemex.ventaboletos.vo.parada.ConexionCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ConexionRutaConfVO;
import com.lanbemex.ventaboletos.vo.parada.ConexionRutaCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Registered as the bean "conexionRutaConfDAO"; the generic base is typed with the entity and its
 * Integer key.
 */
@Repository("conexionRutaConfDAO")
public class ConexionRutaConfHibernateDAO extends GenericHibernateDAO<ConexionRutaConf,Integer>
	implements ConexionRutaConfDAO {

	@Autowired
	public ConexionRutaConfHibernateDAO(@Qualifier("sessionFactory")SessionFactory sessionFactory) {
        super();
        // The session factory must be set before any method calls getSession, so it is injected
        // through the constructor rather than set later.
        setSessionFactory(sessionFactory);
    }
	
	/**
	 * Retorna uma lista de Conexoes de Rutas por descricao
	 * 
	 */
	@Override
	public List<ConexionRutaConf> buscarPorDescricao(String descricao){
		// Only active rows whose description contains the text anywhere, ignoring case; for
		// example "mex" matches "Ruta MEXICO".
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.ilike("descricao", descricao, MatchMode.ANYWHERE));
		return c.list();
	}

	@Override
	public List<ConexionRutaConf> obtenerTodosActivo() {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
	}
	
	@Override
	public void excluirConfiguracao(ConexionRutaConf conexion, Integer usuarioId, 
			boolean excluirConexionRutaConf, boolean isConexionGerada) {
		
		// Each built command runs as its own native update with the same three named parameters,
		// which every command uses. Because the timestamp is taken inside the loop, the commands
		// may record slightly different fecmodif values.
		List<String> comandos = carregarComandosInativarConfiguracao(excluirConexionRutaConf, isConexionGerada);
		
		for (String comando : comandos) {
			Query qr = this.getSession().createSQLQuery(comando);
	        qr.setParameter("usuarioId", usuarioId);
	        qr.setParameter("conexionrutaconfId", conexion.getConexionRutaConfId());
	        qr.setParameter("fecmodif", Calendar.getInstance().getTime());
	        qr.executeUpdate();
		}
		
	}
	
	/**
	 * Retorna os comandos que devem ser executados para a funcionalidade de excluir Conexao
	 */
	private List<String> carregarComandosInativarConfiguracao(boolean excluirConexionRutaConf, boolean isConexionGerada) {
		// The exception tables for sales points and point types are always deactivated. The
		// configuration row is deactivated only when excluirConexionRutaConf is set, and the
		// derived chain only when either flag is set. For example, (false, false) gives 2
		// commands, (false, true) gives 7, and (true, false) or (true, true) gives 8.
		List<String> comandos = new ArrayList<>(0);
		StringBuilder sb = new StringBuilder();
		
		if (excluirConexionRutaConf) {
			sb.append("update conexion_ruta_conf ")
			.append("set activo = 0, usuario_id = :usuarioId, fecmodif = :fecmodif ")
			.append("where conexionrutaconf_id = :conexionrutaconfId ")
			.append("and activo = 1");
			
			comandos.add(sb.toString());
		}
		
		// A fresh builder is used for each statement; reusing the previous one would append the
		// new SQL onto the text already added to the list.
		sb = new StringBuilder();
		sb.append("update conexion_ruta_excepcion_ptovta ")
		.append("set activo = 0, usuario_id = :usuarioId, fecmodif = :fecmodif ")
		.append("where conexionrutaconf_id = :conexionrutaconfId ")
		.append("and activo = 1");
		
		comandos.add(sb.toString());
		
		sb = new StringBuilder();
		sb.append("update conexion_rutaexcepciontipopta ")
		.append("set activo = 0, usuario_id = :usuarioId, fecmodif = :fecmodif ")
		.append("where conexionrutaconf_id = :conexionrutaconfId ")
		.append("and activo = 1");
		
		comandos.add(sb.toString());
				
		// Each of the following statements filters only on the activo flag of its own target table
		// and joins its parents without an activo condition. Deactivating conexion_ruta_ctrl first
		// therefore does not stop the later statements from finding their rows.
		if (isConexionGerada || excluirConexionRutaConf) {
					
			sb = new StringBuilder();
			sb.append("update conexion_ruta_ctrl ")
			.append("set activo = 0, usuario_id = :usuarioId, fecmodif = :fecmodif ")
			.append("where conexionrutaconf_id = :conexionrutaconfId ")
			.append("and activo = 1");
			
			comandos.add(sb.toString());
			
			sb = new StringBuilder();
			// Deactivates the active segment rows that belong, through conexion_ruta_ctrl, to the
			// given configuration.
			sb.append("merge into conexion_ruta_tramo_ctrl c ")
			.append("using ( ")
			.append("select c1.conexionrutatramoctrl_id ")
			.append("from conexion_ruta_tramo_ctrl c1 ")
			.append("join conexion_ruta_ctrl c2 on c1.conexionrutactrl_id = c2.conexionrutactrl_id ")
			.append("where c2.conexionrutaconf_id = :conexionrutaconfId and c1.activo = 1) t on (t.conexionrutatramoctrl_id = c.conexionrutatramoctrl_id) ")
			.append("when matched then update set c.activo = 0, usuario_id = :usuarioId, fecmodif = :fecmodif ");
			
			comandos.add(sb.toString());
			
			sb = new StringBuilder();
			// Reaches the conexion rows through their segment and then the route control of the
			// configuration.
			sb.append("merge into conexion c ")
			.append("using ( ")
			.append("select c.conexion_id ")
			.append("from conexion c ")
			.append("join conexion_ruta_tramo_ctrl c1 on c.conexionrutatramoctrl_id = c1.conexionrutatramoctrl_id ")
			.append("join conexion_ruta_ctrl c2 on c1.conexionrutactrl_id = c2.conexionrutactrl_id ")
			.append("where c2.conexionrutaconf_id = :conexionrutaconfId and c.activo = 1) t on (t.conexion_id = c.conexion_id) ")
			.append("when matched then update set c.activo = 0, usuario_id = :usuarioId, fecmodif = :fecmodif");
			
			comandos.add(sb.toString());
			
			sb = new StringBuilder();
			// One conexion_ctrl can be linked to many conexion rows, so distinct keeps the merge
			// source to one row per target. A MERGE fails when the same target row is matched more
			// than once.
			sb.append("merge into conexion_ctrl c ")
			.append("using ( ")
			.append("select distinct c.conexionctrl_id ")
			.append("from conexion_ctrl c ")
			.append("join conexion c3 on c3.conexionctrl_id = c.conexionctrl_id ")
			.append("join conexion_ruta_tramo_ctrl c1 on c3.conexionrutatramoctrl_id = c1.conexionrutatramoctrl_id ")
			.append("join conexion_ruta_ctrl c2 on c1.conexionrutactrl_id = c2.conexionrutactrl_id ")
			.append("where c2.conexionrutaconf_id = :conexionrutaconfId and c.activo = 1) t on (t.conexionctrl_id = c.conexionctrl_id) ")
			.append("when matched then update set c.activo = 0, usuario_id = :usuarioId, fecmodif = :fecmodif");
			
			comandos.add(sb.toString());
			
			sb = new StringBuilder();
			// Same path as the previous statement, extended one step to the conexion_conf rows
			// linked to each conexion_ctrl.
			sb.append("merge into conexion_conf c ")
			.append("using ( ")
			.append("select distinct c.conexionconf_id ")
			.append("from conexion_conf c ")
			.append("join conexion_ctrl c4 on c4.conexionctrl_id = c.conexionctrl_id ")
			.append("join conexion c3 on c3.conexionctrl_id = c4.conexionctrl_id ")
			.append("join conexion_ruta_tramo_ctrl c1 on c3.conexionrutatramoctrl_id = c1.conexionrutatramoctrl_id ")
			.append("join conexion_ruta_ctrl c2 on c1.conexionrutactrl_id = c2.conexionrutactrl_id ")
			.append("where c2.conexionrutaconf_id = :conexionrutaconfId and c.activo = 1) t on (t.conexionconf_id = c.conexionconf_id) ")
			.append("when matched then update set c.activo = 0, usuario_id = :usuarioId, fecmodif = :fecmodif ");
			
			comandos.add(sb.toString());
		}
		
		return comandos;
	}

	/**
	 * Carrega informacoes formatadas que retornam as conexoes cadastradas
	 */
	@Override
	public ConexionRutaConfVO carregarConexoesCadastradas(Integer conexionrutaconfId) {
		
		ConexionRutaConfVO retorno = new ConexionRutaConfVO();
		
		// A null id returns an empty VO without querying the database.
		if (conexionrutaconfId == null) {
			return retorno;
		}
		
		StringBuilder sQuery = new StringBuilder();
		// The alias ctrl is conexion_ruta_tramo_ctrl, so this keeps only active segments of the
		// requested configuration.
		sQuery.append(getSQLCarregarConexoesCadastradas())
		.append(" where ctrl.activo = 1 ")
		.append(" and conf.conexionrutaconf_id = :conexionrutaconfId ");
		
		Query qr = this.getSession().createSQLQuery(sQuery.toString());
		qr.setParameter("conexionrutaconfId", conexionrutaconfId);
		
		List<ParadaVOConexionRuta> localidadesCombinadas = new ArrayList<>(0);
		List<ConexionCtrl> listConexionCtrl = new ArrayList<>(0);
		List<ConexionCtrlVO> listConexionCtrlVO = new ArrayList<>(0);
		// Each row is an Object[] in the same order as the select columns.
		List<Object[]> result = (List<Object[]>) qr.list();
				
		// listConexionCtrlVO exists only during this call; it lets rows with the same origin,
		// destination and group share one ConexionCtrlVO.
		transformarObjetosConexao(localidadesCombinadas, listConexionCtrl, listConexionCtrlVO, result);
		
		retorno.setListConexionCtrl(listConexionCtrl);
		
		// Rows are sorted with OrdenarLocalidadesGeradas before being stored, so callers get them
		// in that order rather than in query order.
		Collections.sort(localidadesCombinadas, new OrdenarLocalidadesGeradas());
		retorno.setLocalidadesCombinadas(localidadesCombinadas);
				
		return retorno;
	}
	
	
	@Override
	public void transformarObjetosConexao(List<ParadaVOConexionRuta> localidadesCombinadas,
		List<ConexionCtrl> listConexionCtrl, List<ConexionCtrlVO> listConexionCtrlVO,
		List<Object[]> result) {
		
		// Column layout: 0 segment id, 1 to 3 route id, number and direction, 4 to 9 the segment's
		// origin and destination stops, 10 to 15 the conexion_ctrl stops, 16 group, 17 sequence,
		// 18 to 20 route ids, 21 conexion_ctrl id, 22 pricing flag. Every column except 20 and 22
		// is expected to be non-null, since toString is called on it directly.
		for (Object[] tupla : result) {
			
			// Values are converted through toString, so the code does not depend on which numeric
			// type the driver returns.
			Long conexionRutaTramoId = Long.valueOf(tupla[0].toString());
			Integer rutaId = Integer.valueOf(tupla[1].toString());
			String numRuta = tupla[2].toString();
			String sentido = tupla[3].toString();
			
			Parada paradaOrigem = new Parada(Integer.valueOf(tupla[4].toString()), tupla[5].toString(), tupla[6].toString());
			Parada paradaDestino = new Parada(Integer.valueOf(tupla[7].toString()), tupla[8].toString(), tupla[9].toString());
			
			Parada paradaOrigemTrecho = new Parada(Integer.valueOf(tupla[10].toString()), tupla[11].toString(), tupla[12].toString());
			Parada paradaDestinoTrecho = new Parada(Integer.valueOf(tupla[13].toString()), tupla[14].toString(), tupla[15].toString());
			
			Integer grupo = Integer.valueOf(tupla[16].toString());
			Short secuencia = Short.valueOf(tupla[17].toString());
			Integer rutaOrigemId = Integer.valueOf(tupla[18].toString());
			Integer rutaDestinoId = Integer.valueOf(tupla[19].toString());
			
			Integer rutaDestinoCId = null;
			// The third route (destino C) is optional and stays null when the column is null.
			if (tupla[20] != null) {
				rutaDestinoCId = Integer.valueOf(tupla[20].toString());
			}

			Long conexionctrlId = Long.valueOf(tupla[21].toString());
			// A null flag becomes false; otherwise only the value 1 gives true, so "1" gives true
			// and "0" gives false.
			Boolean indPricing = tupla[22] == null ? false : Integer.valueOf(tupla[22].toString()) == 1; 
						
			// The conexion_ctrl stops (columns 10 and 13) and the group form the key used to reuse
			// an existing VO.
			ConexionCtrlVO conexionCtrl = recuperarConexionCtrlVO(listConexionCtrlVO, listConexionCtrl, 
					paradaOrigemTrecho.getParadaId(), paradaDestinoTrecho.getParadaId(), conexionctrlId, indPricing, grupo);
						
			ConexionRutaCtrlVO conexionRutaCtrl = new ConexionRutaCtrlVO(rutaOrigemId, rutaDestinoId, rutaDestinoCId);
			
			ParadaVOConexionRuta trecho = new ParadaVOConexionRuta(grupo, paradaOrigem, paradaDestino, rutaId, 
					numRuta, secuencia, true, paradaOrigemTrecho, paradaDestinoTrecho, conexionCtrl, conexionRutaCtrl, sentido);
			trecho.setConexionRutaTramoId(conexionRutaTramoId);
			localidadesCombinadas.add(trecho);
		}
		
	}
	
	/**
	 * Retorna o sql utilizado para carregar as conexoes cadastradas, de forma incompleta
	 * (sem a clausula where)
	 */
	@Override
	public String getSQLCarregarConexoesCadastradas() {
				
		
		// Column positions here must match the indexes read in transformarObjetosConexao. A null
		// indsentidoida counts as 1, giving 'IDA'. Because every join is inner, only segments with
		// an active conexion, a conexion_ctrl and all four stops are returned.
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("select ctrl.conexionrutatramoctrl_id conexionrutatramoctrlId, r.ruta_id rutaId, r.numruta, ")
		.append("case when coalesce(r.indsentidoida,1) = 1 then 'IDA' else 'VOLTA' end sentido, ")
		
		.append("ori.parada_id paradaIdOri, ori.cveparada cveparadaOri, ori.descparada descparadaOri, ")
		.append("des.parada_id paradaIdDes, des.cveparada cveparadaDes, des.descparada descparadaDes, ")
		
		.append("oriT.parada_id paradaIdOriT, oriT.cveparada cveparadaOriT, oriT.descparada descparadaOriT, ")
		.append("desT.parada_id paradaIdDesT, desT.cveparada cveparadaDesT, desT.descparada descparadaDesT, ")
		
		.append("co.numgrupo, co.numsecuencia, ctr.ruta_origen_id rutaOrigenId, ctr.ruta_destino_id rutaDestinoId, ")
		.append("ctr.ruta_destinoc_id rutaDestinoCId, coctrl.conexionctrl_id, coctrl.indPricing ")
		.append("from conexion_ruta_tramo_ctrl ctrl ")
		.append("join ruta r on r.ruta_id = ctrl.ruta_id ")
		
		.append("join conexion_ruta_ctrl ctr on ctr.conexionrutactrl_id = ctrl.conexionrutactrl_id ")
		.append("join conexion_ruta_conf conf on conf.conexionrutaconf_id = ctr.conexionrutaconf_id ")
		.append("join conexion co on co.conexionrutatramoctrl_id = ctrl.conexionrutatramoctrl_id and co.activo = 1 ")
		.append("join conexion_ctrl coctrl on coctrl.conexionctrl_id = co.conexionctrl_id and co.activo = 1 ")
		
		.append("join parada ori on ori.parada_id = ctrl.origen_id ")
		.append("join parada des on des.parada_id = ctrl.destino_id ")
		
		.append("join parada oriT on oriT.parada_id = coctrl.origen_id ")
		.append("join parada desT on desT.parada_id = coctrl.destino_id ");
		
		
		return sQuery.toString();
	}
	
	/**
	 * Does a linear search and returns the first VO with the same origin, destination and group.
	 * When one is found, the id and pricing flag of the current row are ignored and the first
	 * row's values are kept. Otherwise it creates both a VO and a matching ConexionCtrl entity and
	 * appends each to its own list, so the two lists grow together. For example, two rows with
	 * stops 10 to 20 in group 1 produce one entry in each list.
	 */
	private ConexionCtrlVO recuperarConexionCtrlVO(List<ConexionCtrlVO> listConexionCtrlVO,
			List<ConexionCtrl> listConexionCtrl, Integer origemConexaoCtrl, 
			Integer destinoConexaoCtrl, Long conexionctrlId, Boolean indPricing, Integer grupo) {
		
		for (ConexionCtrlVO conexionCtrlTemp : listConexionCtrlVO) {
			
			if (conexionCtrlTemp.isOrigemDestinoGrupoIgual(origemConexaoCtrl, destinoConexaoCtrl, grupo)) {
				return conexionCtrlTemp;
			}
		}
				
		ConexionCtrlVO conexionCtrlVO = new ConexionCtrlVO(origemConexaoCtrl, destinoConexaoCtrl);
		conexionCtrlVO.setConexionctrlId(conexionctrlId);
		conexionCtrlVO.setIndPricing(indPricing);
		conexionCtrlVO.setGrupo(grupo);
		
		listConexionCtrlVO.add(conexionCtrlVO);
		
		ConexionCtrl conexaoCtrl = new ConexionCtrl(origemConexaoCtrl, destinoConexaoCtrl, grupo);
		conexaoCtrl.setConexionctrlId(conexionctrlId);
		conexaoCtrl.setIndPricing(indPricing);
				
		listConexionCtrl.add(conexaoCtrl);
		
		return conexionCtrlVO;
	}
	
	/**
	 * 
	 * O retorno desse metodo e uma lista de listas
	 * 1 - uma lista com todas as rutas de origem
	 * 2 - uma lista com todas as rutas de destino
	 * 3 - uma lista com todas as rutas de destinoC
	 * 
	 * @param conexionRutaConfId
	 * @return
	 */
	@Override
	public List<List<Ruta>> buscarRutasPorConexionConf(Integer conexionRutaConfId){
		// HQL over the mapped entity; only active route controls of the given configuration are
		// returned.
		StringBuilder sQuery = new StringBuilder("SELECT ctrl ");
		sQuery.append("FROM ConexionRutaCtrl ctrl ")
		.append("WHERE ctrl.activo = 1 ")
		.append("AND ctrl.conexionRutaConf.conexionRutaConfId = :conexionRutaConfId ");
		
		Query qr = this.getSession().createQuery(sQuery.toString());
	    qr.setParameter("conexionRutaConfId", conexionRutaConfId);
	    List<ConexionRutaCtrl> result = qr.list();
	    
	    List<Ruta> lsRutaOrigem = new ArrayList<>();
	    List<Ruta> lsRutaDestino = new ArrayList<>();
	    List<Ruta> lsRutaDestinoC = new ArrayList<>();
	    
		// Duplicates are removed with contains, which relies on Ruta's equals, and each route
		// keeps the position where it first appears.
		for(ConexionRutaCtrl conexionRutaCtrl : result){
			
			if(!lsRutaOrigem.contains(conexionRutaCtrl.getRutaOrigen())){
				lsRutaOrigem.add(conexionRutaCtrl.getRutaOrigen());
			}
			
			if(!lsRutaDestino.contains(conexionRutaCtrl.getRutaDestino())){
				lsRutaDestino.add(conexionRutaCtrl.getRutaDestino());
			}
			
			// A missing third route is skipped, so the third list can be empty even when the
			// others are not.
			if(conexionRutaCtrl.getRutaDestinoC() != null && !lsRutaDestinoC.contains(conexionRutaCtrl.getRutaDestinoC())){
				lsRutaDestinoC.add(conexionRutaCtrl.getRutaDestinoC());
			}
		}
		
		// Positions are fixed: 0 origin routes, 1 destination routes, 2 destination C routes.
		List<List<Ruta>> retorno = new ArrayList<>();
		retorno.add(lsRutaOrigem);
		retorno.add(lsRutaDestino);
		retorno.add(lsRutaDestinoC);
		
		return retorno;
	}
	
	/**
	 * Atualiza o tempo minimo e maximo das conexion_conf ativas ligadas a configuracao
	 */
	@Override
	public void atualizarTempoMinimoEMaximo(ConexionRutaConf conexionRutaConf) {
		
		
		// Uses the same source as the conexion_conf deactivation statement and applies the
		// configuration's tiempomin and tiempomax to every active conexion_conf reached from it.
		// The user id is taken from the configuration entity.
		StringBuilder sb = new StringBuilder();
		sb.append("merge into conexion_conf c ")
		.append("using ( ")
		.append("select distinct c.conexionconf_id ")
		.append("from conexion_conf c ")
		.append("join conexion_ctrl c4 on c4.conexionctrl_id = c.conexionctrl_id ")
		.append("join conexion c3 on c3.conexionctrl_id = c4.conexionctrl_id ")
		.append("join conexion_ruta_tramo_ctrl c1 on c3.conexionrutatramoctrl_id = c1.conexionrutatramoctrl_id ")
		.append("join conexion_ruta_ctrl c2 on c1.conexionrutactrl_id = c2.conexionrutactrl_id ")
		.append("where c2.conexionrutaconf_id = :conexionrutaconfId and c.activo = 1) t on (t.conexionconf_id = c.conexionconf_id) ")
		.append("when matched then update set usuario_id = :usuarioId, fecmodif = :fecmodif, tiempomin = :tiempomin, tiempomax = :tiempomax ");
		
        Query qr = this.getSession().createSQLQuery(sb.toString());
        qr.setParameter("usuarioId", conexionRutaConf.getUsuarioId());
        qr.setParameter("conexionrutaconfId", conexionRutaConf.getConexionRutaConfId());
        qr.setParameter("fecmodif", Calendar.getInstance().getTime());
        qr.setParameter("tiempomin", conexionRutaConf.getTiempoMin());
        qr.setParameter("tiempomax", conexionRutaConf.getTiempoMax());
        
        qr.executeUpdate();
	}
	
	@Override
	public ConexionRutaConf getByIdActivo(Integer conexionRutaConfId) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("conexionRutaConfId", conexionRutaConfId));
		// Returns null when no active row has this id; uniqueResult throws if more than one row
		// matches.
		return (ConexionRutaConf) c.uniqueResult();
	}
	
}
