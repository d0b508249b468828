/*
 * Replaces stored employees with the fetched list when a body arrives, and hands over to
 * finishSync in every case.
 */
package com.belnorex.apps.ahlquran.Utils;

import java.util.ArrayList;

import com.belnorex.apps.ahlquran.model.Employee;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EmployeeSyncCallback implements Callback<ArrayList<Employee>> {

    private final DataUpdater owner;

    EmployeeSyncCallback(DataUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ArrayList<Employee>> call, Throwable t) {
        // A failure skips storage but still reaches finishSync, so this step never stops the chain
        // early.
        owner.finishSync();
    }

    @Override
    public void onResponse(Call<ArrayList<Employee>> call, Response<ArrayList<Employee>> response) {
        if (response.body() != null) {
            ArrayList<Employee> employees = response.body();
            owner.database.open();
            owner.database.deleteAll("employees");
            for (Employee employee : employees) {
                owner.database.insertEmployee(employee);
            }
            owner.database.close();
        }
        // Reached with or without a body; a missing body keeps the previous employees table.
        owner.finishSync();
    }
}
