/*
 * Shows group cards that follow the "Groups" database node. onCreate sets up an empty
 * groupAdapter, then a value listener turns each snapshot into Groups objects and passes them to
 * updateList. The live button starts video_live. onDestroy removes the stored listener, so a
 * finished screen stops receiving updates.
 */
package com.live.fifa.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.live.fifa.match.Adopters.groupAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The launcher: the group cards of the "Groups" database node, and a button to the live list.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Package-visible; MainActivityTest reads its item count.
     */
    groupAdapter adapter;
    /**
     * Kept so onDestroy can remove this exact listener object; a new listener instance would not
     * match the one registered.
     */
    ValueEventListener groupsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.groups);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the list exists before the first snapshot arrives; updateList then
        // replaces the list.
        adapter = new groupAdapter(Collections.<Groups>emptyList(), this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, video_live.class));
            }
        });

        // Every change under "Groups" rebuilds the whole list from the node's children, until
        // onDestroy removes the listener.
        groupsListener = FirebaseDatabase.getInstance().getReference().child("Groups").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<Groups> notes = new ArrayList<Groups>();
                for (DataSnapshot noteDataSnapshot : dataSnapshot.getChildren()) {
                    // getValue maps each child's keys onto Groups through its empty constructor
                    // and setters; keys missing from a child leave those fields null.
                    notes.add(noteDataSnapshot.getValue(Groups.class));
                }
                adapter.updateList(notes);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FirebaseDatabase.getInstance().getReference().child("Groups").removeEventListener(groupsListener);
    }
}
