/*
 * Builds connection itineraries that run from an origin to a destination and change routes at a
 * common stop, over two or three route axes. For each common stop, the public entry points
 * assemble ordered stop lists. gerarCombinacao takes the Cartesian product of these lists as
 * ';'-joined id strings, and the axis-specific methods turn each string into one leg per route.
 * Legs are kept only when every leg's route sells that segment, or when grouping mode is on.
 * Results accumulate in the caller's localidadesGeradas and conexoesCtrl lists, which are mutated
 * in place: legs are appended and re-sorted, and control entries never marked valid are pruned.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ConexionRutaCombinacionService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.vo.conexion.OrdenarLocalidadesGeradas;
import com.lanbemex.ventaboletos.vo.parada.ConexionCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ConexionRutaCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("conexionRutaCombinacionFactory")
public class ConexionRutaCombinacionServiceImpl implements ConexionRutaCombinacionService {

	/**
	 * For a list of routes, supplies the set of sellable segments as "rutaId-origenId-destinoId"
	 * keys, which adicionarLocalidadeGerada checks.
	 */
	@Autowired
	private RutaCombinacionService rutaCombinacionService;

	/**
	 * Used to expand stops into every stop that shares their agrupamento.
	 */
	@Autowired
	private ParadaService paradaService;

	/**
	 * Indexes stops by id so combination strings can be turned back into Parada objects; if two
	 * stops share an id, the later one in the list wins.
	 */
	private Map<Integer, Parada> criandoCacheLocalidades(List<Parada> list) {
		Map<Integer, Parada> cacheLocalidades = new HashMap<>();
		for (Parada parada : list) {
			cacheLocalidades.put(parada.getParadaId(), parada);
		}
		return cacheLocalidades;
	}

	/**
	 * Consumes the lists argument, which is emptied by removeFirst and so cannot be reused by the
	 * caller. It needs at least one list. The axis methods then accept only products of exactly
	 * four or five elements, so the list count decides which legs are generated.
	 */
	private void gerarCombinacao(LinkedList<List<Parada>> lists, List<Ruta> rutasEixoA, List<Ruta> rutasEixoB, List<Ruta> rutasEixoC, List<ParadaVOConexionRuta> localidadesGeradas,
			List<ConexionCtrlVO> conexoesCtrl, Map<Integer, Parada> cacheLocalidades, Boolean isConexaoPorAgrupamento) {
		// The TreeSet drops repeated combinations and orders them as strings. For example, lists
		// [[1,2],[5],[5],[9]] give {"1;5;5;9", "2;5;5;9"}; an empty list anywhere makes the
		// product empty.
		Set<String> combinacoes = new TreeSet<>();

		for (Parada s : lists.removeFirst()) {
			combinacoes.add(s.getParadaId().toString());
		}

		while (!lists.isEmpty()) {
			List<Parada> next = lists.removeFirst();
			Set<String> novasCombinacoes = new TreeSet<>();
			for (String s1 : combinacoes) {
				for (Parada s2 : next) {
					novasCombinacoes.add(s1 + ";" + (s2.getParadaId()));
				}
			}
			combinacoes = novasCombinacoes;
		}

		Set<String> rutasVendaA = rutaCombinacionService.rutasCombinacionVenda(rutasEixoA);
		Set<String> rutasVendaB = rutaCombinacionService.rutasCombinacionVenda(rutasEixoB);

		// A null third axis selects the two-route path, and only that path receives the grouping
		// flag.
		if (rutasEixoC == null) {
			gerarLocalidadesEixoAB(rutasEixoA, rutasEixoB, localidadesGeradas, combinacoes, conexoesCtrl, cacheLocalidades, rutasVendaA, rutasVendaB, isConexaoPorAgrupamento);
		} else {
			Set<String> rutasVendaC = rutaCombinacionService.rutasCombinacionVenda(rutasEixoC);
			gerarLocalidadesEixoABC(rutasEixoA, rutasEixoB, rutasEixoC, localidadesGeradas, combinacoes, conexoesCtrl, cacheLocalidades, rutasVendaA, rutasVendaB, rutasVendaC);
		}

		// Sorted after each call, so the whole accumulated list is reordered, not only the legs
		// from this call.
		Collections.sort(localidadesGeradas, new OrdenarLocalidadesGeradas());
	}

	/**
	 * Each combination is read as origin;endOfLegA;startOfLegB;destination. For example,
	 * "10;20;20;30" with routes A and B gives leg A 10→20 with order 1 on route A and leg B 20→30
	 * with order 2 on route B, both carrying the overall pair 10→30.
	 */
	private void gerarLocalidadesEixoAB(List<Ruta> rutasEixoA, List<Ruta> rutasEixoB, List<ParadaVOConexionRuta> localidadesGeradas, Set<String> combinacoes,
			List<ConexionCtrlVO> conexoesCtrl, Map<Integer, Parada> cacheLocalidades, Set<String> rutasVendaA, Set<String> rutasVendaB, Boolean isConexaoPorAgrupamento) {

		short i = 1;

		for (Ruta rutaEixoA : rutasEixoA) {
			for (Ruta rutaEixoB : rutasEixoB) {
				for (String comb : combinacoes) {
					String[] valoresCalculados = comb.split(";");
					// Strings with a different part count come from a different number of lists
					// and are skipped.
					if (valoresCalculados == null || valoresCalculados.length != 4)
						continue; // iterar o proximo.

					Integer origemConexaoCtrl = Integer.parseInt(valoresCalculados[0]);
					Integer destinoConexaoCtrl = Integer.parseInt(valoresCalculados[3]);
					// Combinations whose overall origin or destination is missing from the cache
					// are skipped before adicionarConexao, so they leave no control entry.
					if (origemConexaoCtrl == null || cacheLocalidades.get(origemConexaoCtrl) == null)
						continue;
					if (destinoConexaoCtrl == null || cacheLocalidades.get(destinoConexaoCtrl) == null)
						continue;

					// Controle de conexao
					ConexionCtrlVO conexionCtrl = adicionarConexao(conexoesCtrl, origemConexaoCtrl, destinoConexaoCtrl);
					// Every surviving combination and route pair gets a new control entry before
					// the selling check; the route pair object has no third route.
					ConexionRutaCtrlVO conexionRutaCtrl = new ConexionRutaCtrlVO(rutaEixoA.getRutaId(), rutaEixoB.getRutaId(), null);

					ParadaVOConexionRuta trechoA = new ParadaVOConexionRuta(conexionCtrl.getGrupo(), cacheLocalidades.get(Integer.parseInt(valoresCalculados[0])), cacheLocalidades.get(Integer.parseInt(valoresCalculados[1])), rutaEixoA.getRutaId(), rutaEixoA.getNumRuta(), i, true, cacheLocalidades.get(Integer.parseInt(valoresCalculados[0])), cacheLocalidades.get(Integer.parseInt(valoresCalculados[3])), conexionCtrl, conexionRutaCtrl, rutaEixoA.getDescSentido());

					// i numbers the legs within one itinerary, so leg A gets 1 and leg B gets 2.
					i++;
					ParadaVOConexionRuta trechoB = new ParadaVOConexionRuta(conexionCtrl.getGrupo(), cacheLocalidades.get(Integer.parseInt(valoresCalculados[2])), cacheLocalidades.get(Integer.parseInt(valoresCalculados[3])), rutaEixoB.getRutaId(), rutaEixoB.getNumRuta(), i, true, cacheLocalidades.get(Integer.parseInt(valoresCalculados[0])), cacheLocalidades.get(Integer.parseInt(valoresCalculados[3])), conexionCtrl, conexionRutaCtrl, rutaEixoB.getDescSentido());

					i++;

					// The empty set stands in for the absent third axis; with trechoC null it is
					// never consulted.
					adicionarLocalidadeGerada(conexionCtrl, localidadesGeradas, trechoA, trechoB, null, rutasVendaA, rutasVendaB, new HashSet<>(), isConexaoPorAgrupamento);

					// The order restarts at 1 so each itinerary is numbered from its first leg.
					i = 1;
				}
			}
		}

		// remove as combinações que não tiveram trechos gerados.
		removerConexionCtrlInvalida(conexoesCtrl);
	}

	/**
	 * Never reuses an existing entry. Each call appends a new ConexionCtrlVO, first setting its
	 * group to the number of entries already in the list for which isOrigemDestinoIgual holds for
	 * this origin and destination, then passing it through incrementarGrupo. For example, two
	 * earlier entries for 10→30 give a starting group of 2.
	 */
	private ConexionCtrlVO adicionarConexao(List<ConexionCtrlVO> conexoesCtrl, Integer origemConexaoCtrl, Integer destinoConexaoCtrl) {
		ConexionCtrlVO conexionCtrl = null;
		Integer grupo = 0;
		for (ConexionCtrlVO conexionCtrlTemp : conexoesCtrl) {
			if (conexionCtrlTemp.isOrigemDestinoIgual(origemConexaoCtrl, destinoConexaoCtrl)) {
				grupo++;
				continue;
			}
		}
		if (conexionCtrl == null) {
			conexionCtrl = new ConexionCtrlVO(origemConexaoCtrl, destinoConexaoCtrl);
			conexionCtrl.setGrupo(grupo);
		}
		conexionCtrl.incrementarGrupo();
		conexoesCtrl.add(conexionCtrl);
		return conexionCtrl;
	}

	/**
	 * A leg sells when its "rutaId-origenId-destinoId" key is in its axis's sales set. A null set,
	 * or a leg missing its route id, origin or destination, counts as not selling. An absent third
	 * leg counts as selling.
	 */
	private void adicionarLocalidadeGerada(ConexionCtrlVO conexionCtrl, List<ParadaVOConexionRuta> localidadesGeradas, ParadaVOConexionRuta trechoA, ParadaVOConexionRuta trechoB,
			ParadaVOConexionRuta trechoC, Set<String> rutasVendaA, Set<String> rutasVendaB, Set<String> rutasVendaC, Boolean isConexaoPorAgrupamento) {
		boolean isTrechoAVende = false;
		boolean isTrechoBVende = false;
		// valida se o trecho vende

		if (isDadosNotNull(trechoA)) {
			isTrechoAVende = rutasVendaA == null ? false : rutasVendaA.contains(trechoA.getRutaId() + "-" + trechoA.getParadaOrigem().getParadaId() + "-" + trechoA.getParadaDestino().getParadaId());
		}

		if (isDadosNotNull(trechoB)) {
			isTrechoBVende = rutasVendaB == null ? false : rutasVendaB.contains(trechoB.getRutaId() + "-" + trechoB.getParadaOrigem().getParadaId() + "-" + trechoB.getParadaDestino().getParadaId());
		}

		boolean isTrechoCVende = true;
		if (trechoC != null) {
			if (isDadosNotNull(trechoC)) {
				isTrechoCVende = rutasVendaC == null ? false : rutasVendaC.contains(trechoC.getRutaId() + "-" + trechoC.getParadaOrigem().getParadaId() + "-" + trechoC.getParadaDestino().getParadaId());
			} else {
				isTrechoCVende = false;
			}
		}

		// With the grouping flag TRUE, the legs are kept even if none of them sell; with null or
		// FALSE, every leg must sell.
		if ((isTrechoAVende && isTrechoBVende && isTrechoCVende) || Boolean.TRUE.equals(isConexaoPorAgrupamento)) {
			localidadesGeradas.add(trechoA);
			localidadesGeradas.add(trechoB);
			if (trechoC != null) {
				localidadesGeradas.add(trechoC);
			}
			// Marcar conexao como válida se for adicionado
			conexionCtrl.setValida(true);
		} else {
			// nao houve trechos a serem criados
			conexionCtrl.decrementarGrupo();
		}

	}

	/**
	 * Works like the two-axis path but with five-part combinations:
	 * origin;endOfLegA;startOfLegB;endOfLegB;destination. Leg C starts where leg B ends, so
	 * "10;20;20;25;30" gives A 10→20, B 20→25 and C 25→30, numbered 1 to 3, all carrying 10→30.
	 */
	private void gerarLocalidadesEixoABC(List<Ruta> rutasEixoA, List<Ruta> rutasEixoB, List<Ruta> rutasEixoC, List<ParadaVOConexionRuta> localidadesGeradas, Set<String> combinations,
			List<ConexionCtrlVO> conexoesCtrl, Map<Integer, Parada> cacheLocalidades, Set<String> rutasVendaA, Set<String> rutasVendaB, Set<String> rutasVendaC) {

		short i = 1;
		String[] valoresCalculados = null;

		for (Ruta rutaEixoA : rutasEixoA) {
			for (Ruta rutaEixoB : rutasEixoB) {
				for (Ruta rutaEixoC : rutasEixoC) {
					for (String comb : combinations) {
						valoresCalculados = comb.split(";");
						if (valoresCalculados == null || valoresCalculados.length != 5)
							continue;

						Integer origemConexaoCtrl = Integer.parseInt(valoresCalculados[0]);
						Integer destinoConexaoCtrl = Integer.parseInt(valoresCalculados[4]);
						if (origemConexaoCtrl == null || cacheLocalidades.get(origemConexaoCtrl) == null)
							continue;
						if (destinoConexaoCtrl == null || cacheLocalidades.get(destinoConexaoCtrl) == null)
							continue;

						// Controla de Conexoes.
						ConexionCtrlVO conexionCtrl = adicionarConexao(conexoesCtrl, origemConexaoCtrl, destinoConexaoCtrl);
						ConexionRutaCtrlVO conexionRutaCtrl = new ConexionRutaCtrlVO(rutaEixoA.getRutaId(), rutaEixoB.getRutaId(), rutaEixoC.getRutaId());

						ParadaVOConexionRuta trechoA = new ParadaVOConexionRuta(conexionCtrl.getGrupo(), cacheLocalidades.get(Integer.parseInt(valoresCalculados[0])), cacheLocalidades.get(Integer.parseInt(valoresCalculados[1])), rutaEixoA.getRutaId(), rutaEixoA.getNumRuta(), i, true, cacheLocalidades.get(Integer.parseInt(valoresCalculados[0])), cacheLocalidades.get(Integer.parseInt(valoresCalculados[4])), conexionCtrl, conexionRutaCtrl, rutaEixoA.getDescSentido());

						i++;
						ParadaVOConexionRuta trechoB = new ParadaVOConexionRuta(conexionCtrl.getGrupo(), cacheLocalidades.get(Integer.parseInt(valoresCalculados[2])), cacheLocalidades.get(Integer.parseInt(valoresCalculados[3])), rutaEixoB.getRutaId(), rutaEixoB.getNumRuta(), i, true, cacheLocalidades.get(Integer.parseInt(valoresCalculados[0])), cacheLocalidades.get(Integer.parseInt(valoresCalculados[4])), conexionCtrl, conexionRutaCtrl, rutaEixoB.getDescSentido());

						i++;
						ParadaVOConexionRuta trechoC = new ParadaVOConexionRuta(conexionCtrl.getGrupo(), cacheLocalidades.get(Integer.parseInt(valoresCalculados[3])), cacheLocalidades.get(Integer.parseInt(valoresCalculados[4])), rutaEixoC.getRutaId(), rutaEixoC.getNumRuta(), i, true, cacheLocalidades.get(Integer.parseInt(valoresCalculados[0])), cacheLocalidades.get(Integer.parseInt(valoresCalculados[4])), conexionCtrl, conexionRutaCtrl, rutaEixoC.getDescSentido());

						i++;

						// A null grouping flag means only the selling rule decides whether the
						// three legs are kept.
						adicionarLocalidadeGerada(conexionCtrl, localidadesGeradas, trechoA, trechoB, trechoC, rutasVendaA, rutasVendaB, rutasVendaC, null);

						i = 1;
					}
				}
			}
		}

		// remove as combinações que não tiveram trechos gerados.
		removerConexionCtrlInvalida(conexoesCtrl);
	}

	/**
	 * Filters the shared list in place and keeps its order, so the caller's reference sees only
	 * entries marked valid, including entries left from earlier calls.
	 */
	private void removerConexionCtrlInvalida(List<ConexionCtrlVO> conexoesCtrl) {
		List<ConexionCtrlVO> temp = new ArrayList<>(0);
		for (ConexionCtrlVO conexionCtrl : conexoesCtrl) {
			if (conexionCtrl.isValida()) {
				temp.add(conexionCtrl);
			}
		}

		conexoesCtrl.clear();
		conexoesCtrl.addAll(temp);
	}
	
	/**
	 * Runs once per common stop, and each run appends to the same output lists.
	 */
	@Override
	public void gerarCombinacionEntre2Eixos(List<Parada> listParada1, List<Ruta> rutasEixoA, List<Ruta> rutasEixoB, List<Parada> lsLocalidadesComuns, List<Parada> listParada4, List<Ruta> rutasEixoA2,
			List<Ruta> rutasEixoB2, List<ParadaVOConexionRuta> localidadesGeradas, List<ConexionCtrlVO> conexoesCtrl, Boolean isConexaoPorAgrupamento) {

		for (int i = 0; i < lsLocalidadesComuns.size(); i++) {

			// The common stop fills both middle positions, so every combination reads
			// origin;common;common;destination.
			List<Parada> listParada2 = Arrays.asList(lsLocalidadesComuns.get(i));
			List<Parada> listParada3 = Arrays.asList(lsLocalidadesComuns.get(i));

			LinkedList<List<Parada>> lists = new LinkedList<>();
			lists.add(listParada1);
			lists.add(listParada2);
			lists.add(listParada3);
			lists.add(listParada4);

			List<Parada> localidades = new ArrayList<>();
			localidades.addAll(listParada1);
			localidades.addAll(listParada2);
			localidades.addAll(listParada3);
			localidades.addAll(listParada4);
			
			List<Parada> localidadesAux = new ArrayList<>();
			// Iterating over a copy lets stops be appended to localidades inside the loop without
			// a ConcurrentModificationException.
			localidadesAux.addAll(localidades);
			
			for(Parada parada:  localidadesAux) {
				// Stops in the same agrupamento are added to the cache, and contains, which
				// compares with equals, avoids adding repeats.
				if(parada.getAgrupamentoParada() != null) {
					List<Parada> paradaAgrupamentoList = paradaService.buscarPorAgrupamentoParadaId(parada.getAgrupamentoParada());
					if(paradaAgrupamentoList != null && !paradaAgrupamentoList.isEmpty())  {
						for(Parada paradaAgrupamento : paradaAgrupamentoList) {
							if(!localidades.contains(paradaAgrupamento)) {
								localidades.add(paradaAgrupamento);
							}
						}
					}
				}
				
			}

			Map<Integer, Parada> cacheLocalidades = this.criandoCacheLocalidades(localidades);

			gerarCombinacao(lists, rutasEixoA, rutasEixoB, null, localidadesGeradas, conexoesCtrl, cacheLocalidades, isConexaoPorAgrupamento);

		}

	}

	/**
	 * Returns the stops of the given stop's agrupamento without repeats, or an empty list when the
	 * service returns null or nothing.
	 */
	@Override
	public List<Parada> getParadasByAgrupamentoId(Parada parada) {
		List<Parada> localidades = new ArrayList<>();
		List<Parada> paradaAgrupamentoList = paradaService.buscarPorAgrupamentoParadaId(parada.getAgrupamentoParada());
		if(paradaAgrupamentoList != null && !paradaAgrupamentoList.isEmpty())  {
			for(Parada paradaAgrupamento : paradaAgrupamentoList) {
				if(!localidades.contains(paradaAgrupamento)) {
					localidades.add(paradaAgrupamento);
				}
			}
		}
		return localidades;
	}

	/**
	 * Works like the two-axis variant but adds a fifth list of stops for the third route, and it
	 * has neither agrupamento expansion nor grouping mode.
	 */
	@Override
	public void gerarCombinacionEntre3Eixos(List<Parada> listParada1, List<Ruta> rutasEixoA, List<Ruta> rutasEixoB, List<Parada> lsLocalidadesComuns, List<Parada> listParada4, List<Parada> listParadasC,
			List<Ruta> rutasEixoA2, List<Ruta> rutasEixoB2, List<Ruta> rutasEixoC, List<ParadaVOConexionRuta> localidadesGeradas, List<ConexionCtrlVO> conexoesCtrl) {
		for (int i = 0; i < lsLocalidadesComuns.size(); i++) {

			List<Parada> listParada2 = Arrays.asList(lsLocalidadesComuns.get(i));
			List<Parada> listParada3 = Arrays.asList(lsLocalidadesComuns.get(i));

			LinkedList<List<Parada>> lists = new LinkedList<>();
			lists.add(listParada1);
			lists.add(listParada2);
			lists.add(listParada3);
			lists.add(listParada4);
			// listParadasC supplies the last element of each five-part combination, which is the
			// overall destination.
			lists.add(listParadasC);

			List<Parada> localidades = new ArrayList<>();
			localidades.addAll(listParada1);
			localidades.addAll(listParada2);
			localidades.addAll(listParada3);
			localidades.addAll(listParada4);
			localidades.addAll(listParadasC);

			Map<Integer, Parada> cacheLocalidades = this.criandoCacheLocalidades(localidades);

			gerarCombinacao(lists, rutasEixoA, rutasEixoB, rutasEixoC, localidadesGeradas, conexoesCtrl, cacheLocalidades, null);
		}
	}

	/**
	 * Collects the distinct route controls in first-seen order, comparing with contains, which
	 * uses equals; its cost grows with the square of the list size.
	 */
	@Override
	public List<ConexionRutaCtrlVO> extrairConexionRutaCtrl(List<ParadaVOConexionRuta> localidadesGeradas) {
		List<ConexionRutaCtrlVO> list = new ArrayList<>(0);
		for (ParadaVOConexionRuta paradaVOConexionRuta : localidadesGeradas) {
			if (!list.contains(paradaVOConexionRuta.getConexionRutaCtrl())) {
				list.add(paradaVOConexionRuta.getConexionRutaCtrl());
			}
		}
		return list;
	}

	/**
	 * True only when the leg has a route id, an origin and a destination, since the sales-key
	 * lookup needs all three.
	 */
	private boolean isDadosNotNull(ParadaVOConexionRuta trecho) {
		return trecho != null && trecho.getRutaId() != null && trecho.getParadaOrigem() != null && trecho.getParadaDestino() != null;
	}

}
