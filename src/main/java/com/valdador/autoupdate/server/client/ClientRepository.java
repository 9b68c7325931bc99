package com.valdador.autoupdate.server.client;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

/**
 *	Repository containing {@link Client clients} that communicate with server.
 */
public interface ClientRepository extends CrudRepository<Client, String> {

	/**
	 * Finds client by api token.
	 * @param apiToken Api token
	 * @return Found client, or null if not found
	 */
	Client findByApiToken(String apiToken);

	/**
	 * Searches for client by its name or id.
	 * @param searchTerm Query
	 * @param searchTerm2 Query (copy)
	 * @return List of clients matching query
	 */
	List<Client> findByNameContainingIgnoreCaseOrIdContainingIgnoreCase(String searchTerm, String searchTerm2);

}
